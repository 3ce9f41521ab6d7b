/*
 * A RecyclerView adapter that binds ToolBarMenu entries to item_toolbar_menu rows showing a name
 * and an icon. The template value controls the icon: 1 shows it and anything else sets it to GONE.
 * A click on a row's container passes the row's position at click time to the listener, and
 * nothing else happens on click.
 */
package com.rallanix.lib_base.view.popupWindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.lib_base.R;

import java.util.List;

public class ToolBarMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ToolBarMenuAdapter";
    private Context mContext;
    private List<ToolBarMenu> mAppData;
    private int selected = 0;
    private int template = 0;

    /**
     * Leaves template at 0, so rows from this constructor never show their icon.
     */
    public ToolBarMenuAdapter(Context context, List<ToolBarMenu> appDatas,int select) {
        this.mContext = context;
        this.mAppData = appDatas;
        this.selected = select;
    }

    public ToolBarMenuAdapter(Context context, List<ToolBarMenu> appDatas,int select,int template) {
        this.mContext = context;
        this.mAppData = appDatas;
        this.selected = select;
        this.template = template;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_toolbar_menu, parent, false);
        return new ListViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ToolBarMenu item = mAppData.get(position);
        if (holder instanceof ListViewHolder) {
            Log.d(TAG,"onBindViewHolder: ListViewHolder");
            final ListViewHolder viewHolder = (ListViewHolder) holder;
            viewHolder.mName.setText(item.name);
            // item.icon is used as a drawable resource id; it is set even when the icon is about
            // to be hidden.
            viewHolder.mIcon.setImageResource(item.icon);
            // Both branches are set because recycled holders may carry the other state.
            if(this.template == 1){
                viewHolder.mIcon.setVisibility(View.VISIBLE);
            }else {
                viewHolder.mIcon.setVisibility(View.GONE);
            }
            viewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Read at click time so the reported index matches the row's current
                        // place.
                        int position = viewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(viewHolder.mContainer, position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mAppData.size();
    }

    /**
     * Only the container, icon and name views are used in binding.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mContainer;
        private LinearLayout mNameContainer;
        private ImageView mIcon;
        private TextView mName;

        private Drawable mBgBlue;
        private Drawable mBgGray;
        private Drawable mChoosefalse;
        private Drawable mChooseTrue;

        private int mColorWhite;
        private int mColorBlue;
        private int mColorGray;
        private int mColorBlack;

        public ListViewHolder(View view) {
            super(view);
            mContainer = (LinearLayout) view.findViewById(R.id.container);
            mNameContainer = (LinearLayout) view.findViewById(R.id.name_container);
            mIcon = (ImageView) view.findViewById(R.id.icon);
            mName = view.findViewById(R.id.name);
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
