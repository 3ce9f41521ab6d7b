/*
 * Shows MenuGridBean rows in a RecyclerView and picks each row's type from the bean's id. "title"
 * rows and "end" rows both use TitleViewHolder, each with its own layout, and every other id gets
 * a GridViewHolder with an icon, a name and a number badge. onBindViewHolder fills whichever
 * holder type it is given. A click on a grid row's container reaches the listener set with
 * setOnItemClickListener, together with the row's current position. The list is kept by reference,
 * so the caller mutates it and notifies.
 */
package com.rallanix.lib_base.view.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.lib_base.R;
import com.rallanix.lib_base.listener.OnMultiClickListener;
import com.rallanix.lib_base.utils.GlideUtils;

import java.util.List;

public class MenuGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "MenuGridAdapter";
    /**
     * View type codes; getItemViewType returns TYPE_TITLE, TYPE_ITEM_LIST, or 99 for the end row.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM_LIST = 1;
    private static final int TYPE_ITEM_GRID = 2;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    private Context mContext;
    private List<MenuGridBean> mAppData;

    /**
     * Read only in the ListViewHolder branch of onBindViewHolder; a new value reaches a row only
     * when that row is bound again, for example after notifyDataSetChanged.
     */
    private int GravityValue = Gravity.LEFT;

    public MenuGridAdapter(Context context, List<MenuGridBean> appData) {
        mContext = context;
        mAppData = appData;
    }

    public void setGravityValue(int gravityValue) {
        this.GravityValue = gravityValue;
    }

    @Override
    public int getItemViewType(int position) {
        // Every bean needs a non-null id, since equals is called on it.
        if (mAppData.get(position).getId().equals("title")) {
            return TYPE_TITLE;
        }
        if (mAppData.get(position).getId().equals("end")) {
            // 99 marks the closing row, which onCreateViewHolder inflates from item_menu_grid_end.
            return 99;
        }
        // Any other id, including an empty one, becomes a grid content row.
        return TYPE_ITEM_LIST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_ITEM_LIST:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_menu_grid_content, parent, false);
                holder = new GridViewHolder(view);
                break;
            case TYPE_TITLE:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_menu_grid_title, parent, false);
                holder = new TitleViewHolder(view);
                break;
            // The end row reuses TitleViewHolder, and binding sets text on its name, so
            // item_menu_grid_end must contain an R.id.name TextView.
            case 99:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_menu_grid_end, parent, false);
                holder = new TitleViewHolder(view);
                break;
            // Any unknown view type falls back to the content layout, the same as TYPE_ITEM_LIST.
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_menu_grid_content, parent, false);
                holder = new GridViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MenuGridBean bean = mAppData.get(position);
        // The three instanceof checks are separate ifs, not else-if; each holder class extends
        // ViewHolder directly, so a holder matches at most one of them.
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder itemViewHolder = (TitleViewHolder) holder;
            itemViewHolder.mName.setText(bean.getName());
        }
        if (holder instanceof ListViewHolder) {
            final ListViewHolder itemViewHolder = (ListViewHolder) holder;
            itemViewHolder.mName.setText(bean.getName());
            itemViewHolder.mName.setGravity(GravityValue);
            itemViewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        int position = itemViewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }

        if (holder instanceof GridViewHolder) {
            final GridViewHolder itemViewHolder = (GridViewHolder) holder;
            itemViewHolder.mName.setText("" + bean.getName());
            // Icon source, in order: a non-empty URL loaded through GlideUtils, then a non-zero
            // drawable resource id, otherwise the icon is hidden.
            if (bean.getIconUrl() != null && !"".equals(bean.getIconUrl())) { //服务器获取
                GlideUtils.loadImage(mContext, bean.getIconUrl(), itemViewHolder.mIcon);
                itemViewHolder.mIcon.setVisibility(View.VISIBLE);
            } else if (bean.getIcon() != 0) { //工程文件获取
                itemViewHolder.mIcon.setImageResource(bean.getIcon());
                itemViewHolder.mIcon.setVisibility(View.VISIBLE);
            } else { //不显示
                itemViewHolder.mIcon.setVisibility(View.GONE);
            }
            // A count of 0 hides the badge, 1 to 99 shows the number, and anything above 99 shows
            // "..."; a count of 120 shows "...", and a negative count such as -3 shows "-3".
            if (bean.getNum() != 0) {
                if (bean.getNum() > 99) {
                    itemViewHolder.mBadge.setText("...");
                } else {
                    itemViewHolder.mBadge.setText("" + bean.getNum());
                }
                itemViewHolder.mBadge.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.mBadge.setVisibility(View.GONE);
            }
            itemViewHolder.mContainer.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The position is read at click time, so it stays correct after items move
                        // without a rebind; getLayoutPosition can return RecyclerView.NO_POSITION
                        // (-1) while the row is being removed, and that value is passed on
                        // unchanged.
                        int position = itemViewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mAppData.size();
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mContainer;
        private ImageView mIcon;
        private TextView mName;

        public ListViewHolder(View itemView) {
            super(itemView);
            mContainer = (LinearLayout) itemView.findViewById(R.id.container);
            mIcon = (ImageView) itemView.findViewById(R.id.icon);
            mName = (TextView) itemView.findViewById(R.id.name);
        }
    }

    /**
     * Views are looked up once per inflated row, so binding does no findViewById calls.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mContainer;
        private ImageView mIcon;
        private TextView mName;
        private TextView mBadge;

        public GridViewHolder(View itemView) {
            super(itemView);
            mContainer = (LinearLayout) itemView.findViewById(R.id.container);
            mIcon = (ImageView) itemView.findViewById(R.id.icon);
            mBadge = (TextView) itemView.findViewById(R.id.badge);
            mName = (TextView) itemView.findViewById(R.id.name);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mContainer;
        private TextView mName;

        public TitleViewHolder(View itemView) {
            super(itemView);
            mContainer = (LinearLayout) itemView.findViewById(R.id.container);
            mName = (TextView) itemView.findViewById(R.id.name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }
}
