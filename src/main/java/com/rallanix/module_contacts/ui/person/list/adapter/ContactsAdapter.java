/*
 * Renders PersonModel rows in four layouts chosen from each row's letters and name: divider,
 * search bar, menu entry or person. Person rows show a letter tag only on the first row of their
 * letter group, load the avatar through GlideUtils and look up the department name in the local
 * database. Each click handler forwards the row's layout position to the single
 * OnItemClickListener. getPositionForSection serves both the tag logic and the fragment's side
 * bar, which scrolls to the index it returns.
 */
package com.rallanix.module_contacts.ui.person.list.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.lib_base.db.dbHelper.DeptModelHelper;
import com.rallanix.lib_base.db.entity.DeptModel;
import com.rallanix.lib_base.db.entity.PersonModel;
import com.rallanix.lib_base.utils.GlideUtils;
import com.rallanix.lib_base.view.search.BaseSearchView;
import com.rallanix.module_contacts.R;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ContactsAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Shared by reference with the caller, so changes to that list appear after the next notify;
     * updateList replaces the reference.
     */
    private List<PersonModel> mData;
    /**
     * View type values returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_LINE = 0;
    private static final int TYPE_MENU = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_SEARCh = 3;
    private OnItemClickListener mOnItemClickListener;

    public ContactsAdapter(Context context, List<PersonModel> personList) {
        mInflater = LayoutInflater.from(context);
        mData = personList;
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows with empty letters are fixed rows told apart by name: an empty name is a divider,
        // "搜索" a search bar and any other name a menu row. Any non-empty letters, including the
        // "@" of the organization entry, make a person row. letters must be non-null, and so must
        // the name of a row with empty letters.
        if (mData.get(position).letters.equals("")) {
            if (mData.get(position).getName().equals("")) {
                return TYPE_LINE;
            } else if (mData.get(position).getName().equals("搜索")) {
                return TYPE_SEARCh;
            } else {
                return TYPE_MENU;
            }
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type inflates its own layout into the parent without attaching it, as RecyclerView
        // requires; getItemViewType yields only these four values, so the closing null is not
        // reached through it.
        if (viewType == TYPE_MENU) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_contacts_menu, parent, false);
            return new MenuViewHolder(view);
        } else if (viewType == TYPE_SEARCh) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_contacts_search, parent, false);
            return new SearchViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_contacts_person, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_LINE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_contacts_line, parent, false);
            return new LineViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonModel personModel = mData.get(position);
        if (holder instanceof MenuViewHolder) {
            MenuViewHolder itemViewHolder = (MenuViewHolder) holder;
            // Menu rows never show a letter tag.
            itemViewHolder.mTag.setVisibility(View.GONE);
            itemViewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // The position is read when the click happens rather than captured at bind
                        // time, so it follows the current layout.
                        int pos = itemViewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(itemViewHolder.mContainer, pos);
                    }
                }
            });
            // The menu icon is a drawable resource id, not a URL.
            itemViewHolder.mIcon.setImageResource(personModel.getBdIcon());
            itemViewHolder.mName.setText(personModel.getName());
        }
        if (holder instanceof SearchViewHolder) {
            SearchViewHolder itemViewHolder = (SearchViewHolder) holder;
            itemViewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        int pos = itemViewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(itemViewHolder.mContainer, pos);
                    }
                }
            });
            // Tapping the embedded search view reports the same container and position as tapping
            // the row itself.
            itemViewHolder.mActionSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        int pos = itemViewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(itemViewHolder.mContainer, pos);
                    }
                }
            });
        }
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            int section = getSectionForPosition(position);
            // Only the first row of each letter group shows the tag; e.g. with "Z" rows first at
            // positions 5 and 6, getSectionForPosition gives 90 for both and
            // getPositionForSection(90) gives 5, so row 5 shows "Z" and row 6 hides it.
            if (position == getPositionForSection(section)) {
//该项是其首字母首次出现的位置时显示字母标签
                itemViewHolder.mTag.setVisibility(View.VISIBLE);
                itemViewHolder.mTag.setText(personModel.letters);
            } else {
                // Both branches set visibility because a recycled holder may still show a tag from
                // an earlier row.
                itemViewHolder.mTag.setVisibility(View.GONE);
            }
            itemViewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        int pos = itemViewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(v, pos);
                    }
                }
            });

            itemViewHolder.mIcon.setBackgroundColor(Color.TRANSPARENT);
            // A non-empty icon string is loaded as the avatar; a null or empty one loads the
            // default avatar drawable instead, with the person id passed in both cases.
            if (personModel.getIcon() != null && !personModel.getIcon().equals("")) {
                GlideUtils.loadTouXiang(mContext, personModel.getId(), personModel.getIcon(), R.mipmap.img_touxiang, R.color.common_white, itemViewHolder.mIcon);
            } else {
                GlideUtils.loadTouXiang(mContext, personModel.getId(), R.mipmap.img_touxiang, R.mipmap.img_touxiang, R.color.common_white, itemViewHolder.mIcon);
            }
            itemViewHolder.mName.setText(personModel.getName());
            String content = "";
            // The second line shows the department name, queried from the local database on every
            // bind; it stays empty when the person has no department id or no department is found.
            if (personModel.getDeptId() != null) {
                DeptModel deptModel = DeptModelHelper.getInstance().findOne(personModel.getDeptId());
                if (deptModel != null) {
                    content += deptModel.getName();
                }
            }
            itemViewHolder.mContent.setText(content);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Person row: letter tag, avatar, name and department line inside a clickable container.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mContainer;
        private TextView mTag;
        private ImageView mIcon;
        private TextView mBadge;
        private TextView mName;
        private TextView mContent;

        public ItemViewHolder(View view) {
            super(view);
            mContainer = (LinearLayout) view.findViewById(R.id.container);
            mTag = (TextView) view.findViewById(R.id.tag);
            mIcon = (ImageView) view.findViewById(R.id.icon);
            mBadge = (TextView) view.findViewById(R.id.badge);
            mName = (TextView) view.findViewById(R.id.name);
            mContent = (TextView) view.findViewById(R.id.content);
        }
    }

    /**
     * Menu row built from the same view ids, looked up in the menu layout.
     */
    static class MenuViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mContainer;
        private TextView mTag;
        private ImageView mIcon;
        private TextView mBadge;
        private TextView mName;
        private TextView mContent;

        public MenuViewHolder(View view) {
            super(view);
            mContainer = (LinearLayout) view.findViewById(R.id.container);
            mTag = (TextView) view.findViewById(R.id.tag);
            mIcon = (ImageView) view.findViewById(R.id.icon);
            mBadge = (TextView) view.findViewById(R.id.badge);
            mName = (TextView) view.findViewById(R.id.name);
            mContent = (TextView) view.findViewById(R.id.content);
        }
    }

    /**
     * Search row holding its container and the embedded search view, both clickable.
     */
    static class SearchViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mContainer;
        private BaseSearchView mActionSearch;

        public SearchViewHolder(View view) {
            super(view);
            mContainer = (LinearLayout) view.findViewById(R.id.container);
            mActionSearch = view.findViewById(R.id.action_search);
        }
    }

    /**
     * Divider row with no views to bind.
     */
    static class LineViewHolder extends RecyclerView.ViewHolder {
        public LineViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Receives the clicked view and the row's layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row; the fragment
     * passes its filterDateList here.
     */
    public void updateList(List<PersonModel> list) {
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the row at the given position, typed as Object.
     */
    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * 获取该位置首字母的char值
     */
    public int getSectionForPosition(int position) {
        // Returns the char value of the row's first letter, e.g. "Z" gives 90, for comparison in
        // getPositionForSection; the row's letters must be non-empty.
        return mData.get(position).letters.charAt(0);
    }

    /**
     * 提取字母的首次出现的位置
     */
    public int getPositionForSection(int section) {
        // Scans from the top, skipping fixed rows with empty letters and uppercasing each first
        // letter, and returns the first match or -1. Each call is linear in the row count, and
        // onBindViewHolder calls it once for every person row it binds.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).letters;
            if (sortStr.equals("")) {
                continue;
            }
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
