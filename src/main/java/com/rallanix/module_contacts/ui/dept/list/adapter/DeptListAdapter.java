/*
 * Adapts a list of DeptPerson rows to a RecyclerView that mixes department rows, person rows and
 * separator lines, picking each row's layout from the entry's type string. Department rows get a
 * fixed icon and their name. Person rows also look up a PersonModel in the local database for the
 * position text and avatar, and use the container's tag to avoid reloading an avatar the recycled
 * view already shows. Taps on either kind are reported through one OnItemClickListener with the
 * row's position in the data list.
 */
package com.rallanix.module_contacts.ui.dept.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.lib_base.db.dbHelper.PersonModelHelper;
import com.rallanix.lib_base.db.entity.PersonModel;
import com.rallanix.lib_base.utils.GlideUtils;
import com.rallanix.lib_base.utils.UserUtils;
import com.rallanix.module_contacts.R;
import com.rallanix.module_contacts.ui.dept.entity.DeptPerson;

import java.util.List;

public class DeptListAdapter extends RecyclerView.Adapter {
    private static final String TAG = "DeptListAdapter";


    private OnItemClickListener mOnItemClickListener;
    /**
     * item的类型
     */
    private static final int TYPE_DEPT = 0;
    private static final int TYPE_PERSON = 1;
    private static final int TYPE_LINE = 2;
    private Context mContext;
    /**
     * Held by reference, not copied, so after the owner changes this list it must call a notify
     * method for the rows to update.
     */
    private List<DeptPerson> mData;

    public DeptListAdapter(Context context, List<DeptPerson> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: type "1" gives TYPE_PERSON; "2", an empty string or any other value falls
        // through to TYPE_LINE. A null type throws here.
        if (mData.get(position).getType().equals("0")) {
            return TYPE_DEPT;
        } else if (mData.get(position).getType().equals("1")){
            return TYPE_PERSON;
        } else {
            return TYPE_LINE;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Line rows inflate their own layout but reuse ItemDeptViewHolder, so onBindViewHolder
        // treats them like department rows.
        if (viewType == TYPE_DEPT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dept_children, parent, false);
            return new ItemDeptViewHolder(view);
        } else if (viewType == TYPE_PERSON) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dept_persons, parent, false);
            return new ItemPersonViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dept_person_line, parent, false);
            return new ItemDeptViewHolder(view);
        }
    }

    /**
     * Same views as the department holder plus the leader marker image, which only person rows
     * show.
     */
    static class ItemPersonViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mContainer;

        private TextView mTag;

        private ImageView mIcon;

        private TextView mBadge;

        private TextView mName;

        private ImageView mIsLeaderIcon;

        private TextView mContent;

        public ItemPersonViewHolder(View itemView) {
            super(itemView);
            mContainer = itemView.findViewById(R.id.container);
            mTag = itemView.findViewById(R.id.tag);
            mIcon = itemView.findViewById(R.id.icon);
            mBadge = itemView.findViewById(R.id.badge);
            mName = itemView.findViewById(R.id.name);
            mIsLeaderIcon = itemView.findViewById(R.id.isLeaderIcon);
            mContent = itemView.findViewById(R.id.content);
        }
    }

    static class ItemDeptViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mContainer;

        private TextView mTag;

        private ImageView mIcon;

        private TextView mBadge;

        private TextView mName;

        private TextView mContent;

        public ItemDeptViewHolder(View itemView) {
            super(itemView);
            mContainer = itemView.findViewById(R.id.container);
            mTag = itemView.findViewById(R.id.tag);
            mIcon = itemView.findViewById(R.id.icon);
            mBadge = itemView.findViewById(R.id.badge);
            mName = itemView.findViewById(R.id.name);
            mContent = itemView.findViewById(R.id.content);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeptPerson d = mData.get(position);
        // Rows of the line type are also ItemDeptViewHolder instances, so they pass through this
        // branch as well.
        if (holder instanceof ItemDeptViewHolder) {
            ItemDeptViewHolder itemViewHolder = (ItemDeptViewHolder)holder;

            itemViewHolder.mName.setText(d.getName());
            itemViewHolder.mIcon.setImageResource(R.drawable.ic_dept);

            itemViewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored until setOnItemClickListener has been called; the
                    // reported position indexes mData.
                    if (mOnItemClickListener != null) {
                        // 取点击时的布局位置，而不是绑定时的position
                        int position = itemViewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }

        if (holder instanceof ItemPersonViewHolder) {
            ItemPersonViewHolder itemViewHolder = (ItemPersonViewHolder)holder;
            itemViewHolder.mName.setText(d.getName());
            // Only leaderType 1 shows the marker; it is set on every bind so a recycled view never
            // keeps an earlier row's state.
            itemViewHolder.mIsLeaderIcon.setVisibility(d.getLeaderType() == 1 ? View.VISIBLE : View.GONE);

            // Looks the person up in the local database on every bind; if no record is found, the
            // row shows no position and the default avatar, not what the recycled view had.
            PersonModel model = PersonModelHelper.getInstance().findOne(d.getId());
            if (model != null) {
                // An empty or null position value both fall back to the placeholder text.
                itemViewHolder.mContent.setText(model.getPositionVal() != null && !model.getPositionVal().equals("") ? model.getPositionVal(): "暂无职位");

                // The tag names the person whose avatar this view last loaded; if a recycled view
                // is bound to that same person again, the image load is skipped.
                if (!d.getId().equals(itemViewHolder.mContainer.getTag())) {
                    // The tag is cleared before the load and set to the id only after it is
                    // started, so it always matches the last requested avatar.
                    itemViewHolder.mContainer.setTag(null);
                    GlideUtils.loadTouXiang(mContext, model.getId(), UserUtils.getTouxiang(model.getIcon()), R.mipmap.img_touxiang, R.color.common_white, itemViewHolder.mIcon);
                    itemViewHolder.mContainer.setTag(d.getId());
                }

            } else {
                itemViewHolder.mContent.setText("暂无职位");
                // Clearing the tag makes the next bind of this view with a found record load the
                // avatar again instead of skipping it.
                itemViewHolder.mContainer.setTag(null);
                GlideUtils.loadTouXiang(mContext, d.getId(), R.mipmap.img_touxiang, R.mipmap.img_touxiang, R.color.common_white, itemViewHolder.mIcon);
            }

            // A fresh listener replaces the one left from the view's previous use on each bind.
            itemViewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // 取点击时的布局位置，而不是绑定时的position
                        int position = itemViewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * Pass null to stop delivering clicks; both row kinds share this one listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

}
