/*
 * Shows a list of departments as rows, each with a name, a fixed department icon and a checkbox
 * drawn checked when the row's id matches an entry in a separate selected list. Both lists are
 * kept as the references passed in, so the caller changes the selection by editing the selected
 * list and refreshing the adapter, while removeItem edits the main list itself. Taps on the
 * checkbox area or the row body go to the select listener, and taps on the more button go to the
 * item listener. Each tap reports the row's layout position at the moment of the tap.
 */
package com.rallanix.module_contacts.ui.dept.select.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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

/**
 * 部门选择列表展示
 */

public class DeptSelectAdapter extends RecyclerView.Adapter {

    private static final String TAG = "DeptSelectAdapter";

    /**
     * Used only to get a LayoutInflater when rows are created.
     */
    private Context mContext;
    /**
     * Rows to show, kept by reference: getItemCount and every bind read it directly, and
     * removeItem changes it.
     */
    private List<DeptEntity> mData;
    /**
     * Selected departments, matched to rows by id only, so an entry here need not be the same
     * object as the row it checks.
     */
    private List<DeptEntity> mDataSelected;

    /**
     * Called from the more button; it may stay null, and those taps then do nothing.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Called from both the checkbox area and the row body; it may stay null.
     */
    private OnItemSelectClickListener mOnItemSelectClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemSelectClickListener {
        void onItemClick(View view, int position);
    }

    private static final int TYPE_TIME = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Stores both lists without copying, so later edits by the caller show after a notify call.
     */
    public DeptSelectAdapter(Context context, List<DeptEntity> data, List<DeptEntity> dataSelected) {
        super();
        mContext = context;
        mData = data;
        mDataSelected = dataSelected;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, because getItemViewType returns one value for all
        // positions.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dept_select, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * 删除item
     */
    public void removeItem(int position) {
        // Removes from the list the caller passed in, so an index outside 0 to size minus one
        // throws from the list. A full refresh follows so every row rebinds and the positions
        // after the removed row shift down by one.
        mData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 赋值，绑定每个位置的数据
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final DeptEntity entity = mData.get(position);
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.mName.setText(mData.get(position).getName()); // 标题
            itemViewHolder.mIcon.setImageResource(R.drawable.ic_dept);

            // Linear scan over the selected list for each bound row. For example, with 3 selected
            // entries a row costs 3 id comparisons, and the checkbox is checked if any of them
            // match.
            Boolean isSelected = false;
            for (DeptEntity selectedEntity : mDataSelected) {
                // Calls equals on the selected entry's id, so that id must not be null.
                if (selectedEntity.getId().equals(entity.getId())) {
                    isSelected = true;
                }
            }
            if (isSelected) {
                itemViewHolder.mIsSelect.setImageDrawable(itemViewHolder.mIcCheckBoxChecked);
            } else {
                itemViewHolder.mIsSelect.setImageDrawable(itemViewHolder.mIcCheckBoxNormal);
            }

            itemViewHolder.mSelectContainer.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) {

                    if (mOnItemSelectClickListener != null) {
                        // Reads the position at tap time, not the one seen at bind time, so a row
                        // that moved after removeItem still reports its current index.
                        int position = itemViewHolder.getLayoutPosition();
                        mOnItemSelectClickListener.onItemClick(view, position);
                    }

                }
            });

            // The row body acts the same as the checkbox area, so a tap anywhere but the more
            // button goes to the select listener.
            itemViewHolder.mContentContainer.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) {

                    if (mOnItemSelectClickListener != null) {
                        int position = itemViewHolder.getLayoutPosition();
                        mOnItemSelectClickListener.onItemClick(view, position);
                    }

                }
            });

            itemViewHolder.mBtnMore.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) {

                    if (mOnItemClickListener != null) {
                        int position = itemViewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(view, position);
                    }

                }
            });
        }
    }

    public void setOnItemSelectClickListener(OnItemSelectClickListener listener) {
        mOnItemSelectClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for every position, so all rows share one holder pool.
        return TYPE_TIME;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mContainer;
        private TextView mTag;
        private LinearLayout mSelectContainer;
        private ImageView mIsSelect;
        private LinearLayout mContentContainer;
        private ImageView mIcon;
        private TextView mBadge;
        private TextView mName;
        private TextView mContent;
        private LinearLayout mBtnMore;

        private Drawable mIcCheckBoxChecked;
        private Drawable mIcCheckBoxNormal;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mContainer = (LinearLayout)itemView.findViewById(R.id.container);
            mTag = (TextView)itemView.findViewById(R.id.tag);
            mSelectContainer = (LinearLayout)itemView.findViewById(R.id.select_container);
            mIsSelect = (ImageView)itemView.findViewById(R.id.isSelect);
            mContentContainer = (LinearLayout)itemView.findViewById(R.id.content_container);
            mIcon = (ImageView)itemView.findViewById(R.id.icon);
            mBadge = (TextView)itemView.findViewById(R.id.badge);
            mName = (TextView)itemView.findViewById(R.id.name);
            mContent = (TextView)itemView.findViewById(R.id.content);
            mBtnMore = (LinearLayout)itemView.findViewById(R.id.btn_more);

            // Loads the two checkbox drawables once per holder, so binding only swaps between
            // them.
            Resources resources = itemView.getResources();
            mIcCheckBoxChecked = resources.getDrawable(R.drawable.ic_checkbox_checked);
            mIcCheckBoxNormal = resources.getDrawable(R.drawable.ic_checkbox_normal);
        }
    }
}
