/*
 * Shows the departments already chosen, each with a name, a fixed department icon and a delete
 * icon that is hidden in single-choice mode. The list is kept as the reference passed in, so the
 * caller edits it and then refreshes the adapter. A tap anywhere on a row's container reports that
 * row's current layout position to one listener.
 */
package com.rallanix.module_contacts.ui.dept.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.module_contacts.R;
import com.rallanix.module_contacts.ui.dept.select.entity.DeptEntity;

import java.util.List;

public class DeptSelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "DeptSelectedAdapter";

    private Context mContext;
    private List<DeptEntity> mAppData;
    private DeptSelectedAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * A boxed flag whose default the constructor always overwrites; a null value would throw when
     * it is unboxed during binding.
     */
    private Boolean isSingle = true;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stores the list without copying, so later edits by the caller show after a notify call.
     */
    public DeptSelectedAdapter(Context context, List<DeptEntity> appData, Boolean isSingle) {
        super();
        this.mContext = context;
        this.mAppData = appData;
        this.isSingle = isSingle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dept_selected, parent, false);
        return new DeptSelectedAdapter.ListViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An index outside the list throws here, so the item count must match the list at bind
        // time.
        final DeptEntity entity = mAppData.get(position);
        if (holder instanceof DeptSelectedAdapter.ListViewHolder) {
            final DeptSelectedAdapter.ListViewHolder itemViewHolder = (DeptSelectedAdapter.ListViewHolder) holder;
            itemViewHolder.mItemName.setText(entity.getName()); // 标题
            itemViewHolder.mItemImg.setImageResource(R.drawable.ic_dept);

            // 单选时隐藏删除按钮
            itemViewHolder.mDelBtn.setVisibility(isSingle ? View.GONE : View.VISIBLE);

            // Only the container gets a listener; the delete icon gets none of its own here.
            itemViewHolder.mContainer.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) {

                    if (mOnItemClickListener != null) {
                        // Reads the position at tap time, so it stays correct after the list
                        // changes and the adapter is refreshed.
                        int position = itemViewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(view, position);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mAppData.size();
    }

    public void setOnItemClickListener(DeptSelectedAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for every position, so all rows share one holder pool and onCreateViewHolder
        // ignores viewType.
        return 1;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mContainer;
        private LinearLayout mLiImg;
        private ImageView mItemImg;
        private ImageView mDelBtn;
        private TextView mItemName;

        public ListViewHolder(View itemView) {
            super(itemView);
            // Looks up the row views once per holder, so binding only sets text, image and
            // visibility.
            mContainer = (LinearLayout)itemView.findViewById(R.id.container);
            mLiImg = (LinearLayout)itemView.findViewById(R.id.li_img);
            mItemImg = (ImageView)itemView.findViewById(R.id.item_img);
            mDelBtn = (ImageView)itemView.findViewById(R.id.del_btn);
            mItemName = (TextView)itemView.findViewById(R.id.item_name);
        }
    }

}
