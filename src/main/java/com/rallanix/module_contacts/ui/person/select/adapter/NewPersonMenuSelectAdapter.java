/*
 * Renders a list of NewPersonSelectModel rows with an avatar, name and content text, plus either a
 * "more" button or a checkbox, and reports row taps to a listener. The checkbox image depends on
 * whether the row's id appears in a separate selected list. The caller replaces that list with
 * setSelected and must then call a notify method, because the adapter never refreshes itself.
 * Avatar loads go through GlideUtils and are skipped when the holder's container tag already holds
 * the row's id.
 */
package com.rallanix.module_contacts.ui.person.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.lib_base.utils.GlideUtils;
import com.rallanix.module_contacts.R;
import com.rallanix.module_contacts.ui.person.select.entity.NewPersonSelectModel;

import java.util.ArrayList;
import java.util.List;

public class NewPersonMenuSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "NewPersonMenuSelectAdapter";

    private Context mContext;
    private List<NewPersonSelectModel> mData;
    private int isSingle = 1;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Swaps in the selected list by reference and does not redraw anything. The list must not be
     * null, because binding iterates over it.
     */
    public void setSelected( List<NewPersonSelectModel> dataSelected) {
        this.mDataSelected = dataSelected;
    }

    private List<NewPersonSelectModel> mDataSelected = new ArrayList<>();

    /**
     * Keeps the caller's list itself, so getItemCount follows its size and later changes to it
     * appear after a notify call.
     */
    public NewPersonMenuSelectAdapter(Context context, List<NewPersonSelectModel> data) {
        this.mContext = context;
        this.mData = data;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View recyclerViewItem;
        recyclerViewItem = LayoutInflater.from(mContext).inflate(R.layout.item_new_person_menu_select, parent, false);
        return new ItemViewHolder(recyclerViewItem);
    }



    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final NewPersonSelectModel item = mData.get(position);
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Type 0 shows the more button and type 1 shows the checkbox; any other type hides
            // both.
            itemViewHolder.mBtnMore.setVisibility(item.getType() == 0 ? View.VISIBLE : View.GONE);
            itemViewHolder.mIsChecked.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
            // Linear scan by id equality, so each item id must be non-null. Binding n rows against
            // m selected entries costs about n times m comparisons.
            Boolean isSe = false;
            for (NewPersonSelectModel ite : mDataSelected) {
                if(ite.getId().equals(item.getId())){
                    isSe = true;
                }
            }
            if(isSe) {
                itemViewHolder.mIsChecked.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_checkbox_checked));
            } else {
                itemViewHolder.mIsChecked.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_checkbox_normal));
            }
            // The container tag remembers which id's avatar this holder last requested, so
            // rebinding the same person to the same holder skips a second image load.
            if (!item.getId().equals(itemViewHolder.mContainer.getTag())) {
                itemViewHolder.mContainer.setTag(null);
                // A row without a URL passes its icon value to the same loader instead.
                if(item.getUrl() == null) {
                    GlideUtils.loadTouXiang(mContext, item.getId(), item.getIcon(), R.mipmap.img_touxiang, R.color.common_white, itemViewHolder.mIcon);
                } else {
                    GlideUtils.loadTouXiang(mContext, item.getId(), item.getUrl(), R.mipmap.img_touxiang, R.color.common_white, itemViewHolder.mIcon);
                }
                itemViewHolder.mContainer.setTag(item.getId());
            }
            itemViewHolder.mName.setText(item.getName());
            itemViewHolder.mContent.setText(item.getContent());
            // getLayoutPosition is read at click time, so the listener gets the row's current
            // position rather than the one it had at bind.
            itemViewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        int i = itemViewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(itemViewHolder.mContainer, i);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only for the same position. For example, a holder made for row 3 is never rebound to row 4.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }



    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mContainer , mBtnMore;
        private TextView mName, mContent, mBadge;
        private ImageView mIcon , mIsChecked ;

        public ItemViewHolder(View view) {
            super(view);
            mContainer = (LinearLayout)view.findViewById(R.id.container);
            mIsChecked = (ImageView) view.findViewById(R.id.isChecked);
            mIcon = (ImageView) view.findViewById(R.id.icon);
            mBadge = (TextView) view.findViewById(R.id.badge);
            mName = (TextView) view.findViewById(R.id.name);
            mContent = (TextView) view.findViewById(R.id.content);
            mBtnMore = (LinearLayout) view.findViewById(R.id.btn_more);
        }
    }



}
