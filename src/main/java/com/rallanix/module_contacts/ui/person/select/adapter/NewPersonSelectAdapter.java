/*
 * Shows an alphabetical contact list in which the first row of each letter group displays a letter
 * header. Each row shows an avatar, a name, a job-title line and either a more button or a
 * checkbox. Checkbox state comes from the shared NewPersonSelectPicker singleton: ids in
 * mForbidList disable the row and show a gray box, and otherwise ids in mSelectedList show a
 * checked box. Each bind looks up the job title by id through PersonModelHelper. Callers replace
 * the data with updateList, and the header logic depends on getSectionForPosition and
 * getPositionForSection scanning mData.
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

import com.rallanix.lib_base.db.dbHelper.PersonModelHelper;
import com.rallanix.lib_base.db.entity.PersonModel;
import com.rallanix.lib_base.utils.GlideUtils;
import com.rallanix.module_contacts.R;
import com.rallanix.module_contacts.ui.person.select.NewPersonSelectPicker;
import com.rallanix.module_contacts.ui.person.select.entity.NewPersonSelectModel;

import java.util.List;

public class NewPersonSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "NewPersonSelectAdapter";

    private Context mContext;
    private List<NewPersonSelectModel> mData;
    private int isSingle = 1;
    private OnItemClickListener mOnItemClickListener;



    public NewPersonSelectAdapter(Context context, List<NewPersonSelectModel> data) {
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
        recyclerViewItem = LayoutInflater.from(mContext).inflate(R.layout.item_new_person_select, parent, false);
        return new ItemViewHolder(recyclerViewItem);
    }



    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final NewPersonSelectModel item = mData.get(position);
        if (holder instanceof ItemViewHolder) {
            final  ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            // For letters "B" the section is 66. If rows 0 to 2 are "A" and row 3 is the first
            // "B", getPositionForSection(66) returns 3, so only row 3 shows the B header.
            int section = getSectionForPosition(position);
            // 通过 位置 获取到字母表对应的字母，再拿到首次出现该字母的位置

            if (position == getPositionForSection(section)) {
                itemViewHolder.mTag.setVisibility(View.VISIBLE);
                itemViewHolder.mTag.setText(item.getLetters());
            } else {
                itemViewHolder.mTag.setVisibility(View.GONE);
            }
            itemViewHolder.mBtnMore.setVisibility(item.getType() == 0 ? View.VISIBLE : View.GONE);
            itemViewHolder.mIsChecked.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
            // The forbid list is checked first. A disabled container receives no clicks, and its
            // selection state is never consulted.
            Boolean isEn = true;
            for (NewPersonSelectModel ite : NewPersonSelectPicker.getInstance().mForbidList) {
                if(ite.getId().equals(item.getId())){
                    isEn = false;
                }
            }
            itemViewHolder.mContainer.setEnabled(isEn);
            if(isEn) {
                Boolean isSe = false;
                for (NewPersonSelectModel ite : NewPersonSelectPicker.getInstance().mSelectedList) {
                    if(ite.getId().equals(item.getId())){
                        isSe = true;
                    }
                }
                if(isSe) {
                    itemViewHolder.mIsChecked.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_checkbox_checked));
                } else {
                    itemViewHolder.mIsChecked.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_checkbox_normal));
                }
            } else {
                itemViewHolder.mIsChecked.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_checkbox_gray));
            }
            // Id "2" takes its icon directly as a drawable resource, bypassing Glide and leaving
            // the container tag unchanged.
            if(item.getId().equals("2")){
                itemViewHolder.mIcon.setImageResource(item.getIcon());
            } else if (!item.getId().equals(itemViewHolder.mContainer.getTag())) {
                itemViewHolder.mContainer.setTag(null);
                GlideUtils.loadTouXiang(mContext, item.getId(), item.getUrl(), R.mipmap.img_touxiang, R.color.common_white, itemViewHolder.mIcon);
                itemViewHolder.mContainer.setTag(item.getId());
            }
            itemViewHolder.mName.setText(item.getName());
            // Runs a PersonModelHelper lookup on every bind. A missing record hides the content
            // line, and a record with no position value shows the fixed no-position placeholder.
            PersonModel personModelFind = PersonModelHelper.getInstance().findOne(item.getId());
            if(personModelFind != null) {
                String content = "";
                if(personModelFind.getPositionVal() != null) {
                    content = content + personModelFind.getPositionVal();
                } else {
                    content = "暂无职位";
                }
                itemViewHolder.mContent.setText(content);
                itemViewHolder.mContent.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.mContent.setVisibility(View.GONE);
            }

            // The position is read when the click happens, so the listener receives the row's
            // current index.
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
     * Replaces the list by reference and redraws every row; later section lookups scan the new
     * list.
     */
    public void updateList(List<NewPersonSelectModel> list) {
        mData = list;
        notifyDataSetChanged();
    }
    /**
     * Returns the row model typed as Object; the index must lie between 0 and size minus 1.
     */
    public Object getItem(int position) {
        return mData.get(position);
    }

    // 获取某个位置 需要展示的头部字母
    public int getSectionForPosition(int position) {
        // 获取该 位置 头部的 字母
        if(mData.get(position).getLetters() == null || mData.get(position).getLetters().equals("")) {
            return 0;
        }
        // The section is the first letter's char code used as an int, so "C" gives 67. Null or
        // empty letters return 0 instead, which matches no row in getPositionForSection unless
        // some row's letters begin with char code 0.
        return mData.get(position).getLetters().charAt(0);
    }

    // 获取某个字母首次出现的位置
    public int getPositionForSection(int section) {
        // Scans from row 0, so the first matching row wins. Rows with null or empty letters are
        // skipped, and letters are upper-cased before their first char is compared with section.
        for (int i = 0; i < this.getItemCount(); i++) {
            if(mData.get(i).getLetters() != null && !mData.get(i).getLetters().equals("")) {
                if (mData.get(i).getLetters().toUpperCase().charAt(0) == section) {
                    return i;
                }
            }
        }
        // -1 means no row starts with that letter. Since no real position equals -1,
        // onBindViewHolder then hides the header.
        return -1;
    }

    /**
     * Each position is its own view type, so a holder is reused only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }



    /**
     * Caches the views of item_new_person_select, including the letter header mTag that only
     * group-leading rows show.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mContainer , mBtnMore;
        private TextView mTag, mName, mContent, mBadge;
        private ImageView mIcon , mIsChecked ;

        public ItemViewHolder(View view) {
            super(view);
            mContainer = (LinearLayout)view.findViewById(R.id.container);
            mTag =  (TextView) view.findViewById(R.id.tag);
            mIsChecked = (ImageView) view.findViewById(R.id.isChecked);
            mIcon = (ImageView) view.findViewById(R.id.icon);
            mBadge = (TextView) view.findViewById(R.id.badge);
            mName = (TextView) view.findViewById(R.id.name);
            mContent = (TextView) view.findViewById(R.id.content);
            mBtnMore = (LinearLayout) view.findViewById(R.id.btn_more);
        }
    }



}
