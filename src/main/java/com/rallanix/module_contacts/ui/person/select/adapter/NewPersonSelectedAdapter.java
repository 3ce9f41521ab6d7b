/*
 * Shows the people already chosen as a list of avatar-and-name items, with a delete icon only when
 * the adapter is built for multi-select. Taps on an item go to OnItemClickListener with the tapped
 * view and its current position. The constructor's list is used directly for counting and binding.
 */
package com.rallanix.module_contacts.ui.person.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.lib_base.utils.GlideUtils;
import com.rallanix.module_contacts.R;
import com.rallanix.module_contacts.ui.person.select.entity.NewPersonSelectModel;

import java.util.List;

public class NewPersonSelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "NewPersonSelectedAdapter";

    private Context mContext;
    private List<NewPersonSelectModel> mData;
    private Boolean isSingle = true;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * single is stored as a Boolean and unboxed during binding, so it must not be null. True hides
     * the delete icons and false shows them.
     */
    public NewPersonSelectedAdapter(Context context, List<NewPersonSelectModel> data, Boolean single) {
        this.mContext = context;
        this.mData = data;
        this.isSingle = single;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View recyclerViewItem;
        recyclerViewItem = LayoutInflater.from(mContext).inflate(R.layout.item_new_persons_selected, parent, false);
        return new NewPersonSelectedAdapter.ListViewHolder(recyclerViewItem);
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mContainer , mLiImg;
        private ImageView mItemImg , mDelBtn;
        private TextView mItemName;


        public ListViewHolder(View itemView) {
            super(itemView);
            mContainer = (LinearLayout) itemView.findViewById(R.id.container);
            mLiImg = (LinearLayout) itemView.findViewById(R.id.li_img);
            mItemImg = (ImageView) itemView.findViewById(R.id.item_img);
            mItemName = (TextView) itemView.findViewById(R.id.item_name);
            mDelBtn = (ImageView) itemView.findViewById(R.id.del_btn);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final NewPersonSelectModel item = mData.get(position);
        if (holder instanceof ListViewHolder) {
            final ListViewHolder itemViewHolder = (ListViewHolder) holder;

            itemViewHolder.mItemName.setText(item.getName());
            // The container tag holds the id of the avatar last requested on this holder, so
            // rebinding the same person skips the Glide call.
            if (!item.getId().equals(itemViewHolder.mContainer.getTag())) {
                itemViewHolder.mContainer.setTag(null);
                GlideUtils.loadTouXiang(mContext, item.getId(), item.getUrl(), R.mipmap.img_touxiang, R.color.common_white, itemViewHolder.mItemImg);
                itemViewHolder.mContainer.setTag(item.getId());
            }

            // Visibility depends only on the constructor flag, so every row shows or hides its
            // delete icon together.
            itemViewHolder.mDelBtn.setVisibility(isSingle ? View.GONE : View.VISIBLE);

            itemViewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The position is read when the click happens, so a list changed after
                        // binding still reports the row's current index.
                        int i = itemViewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(v, i);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Returning the position gives every row a distinct view type, so a holder is reused only for
     * the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
