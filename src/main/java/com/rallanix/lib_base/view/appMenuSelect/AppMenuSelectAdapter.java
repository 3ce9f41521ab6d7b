/*
 * RecyclerView adapter that draws each AppMenu as a row with a check icon and toggles its
 * selection on tap. Selection lives in mSelected, a list supplied by the caller and edited in
 * place; mSelectedString is a comma-wrapped id string rebuilt from it after each change and
 * searched in onBindViewHolder to decide each row's look. In single mode a tap replaces the
 * selection, in multi mode it adds or removes the tapped item; then all rows are redrawn and the
 * optional listener is told.
 */
package com.rallanix.lib_base.view.appMenuSelect;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.lib_base.R;
import com.rallanix.lib_base.view.menu.AppMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Recyclerview列表Adapter
 *
 */
public class AppMenuSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "AppMenuSelectAdapter";
    private ArrayList<AppMenu> mAppData = new ArrayList<>();
    /**
     * Caller's list, not a copy; edits made here are seen by whoever passed it in.
     */
    private ArrayList<AppMenu> mSelected = new ArrayList<>();
    /**
     * Each id sits between commas, so a lookup of ",1," does not match inside ",11,".
     */
    private String mSelectedString = "";

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Text gravity applied to every row's name.
     */
    private int GravityValue = Gravity.LEFT;
    boolean mIsSingle = true;//是否单选


    public AppMenuSelectAdapter(Context context, ArrayList<AppMenu> data, ArrayList<AppMenu> selected, boolean isSingle) {
        mContext = context;
        mAppData = data;
        mSelected = selected;
        mIsSingle = isSingle;
        setString();
    }

    /**
     * Edits the shared list in place, so the caller's list changes too, then rebuilds the lookup
     * string; rows are not redrawn here.
     */
    public void setSelected(List<AppMenu> list) {
        mSelected.clear();
        mSelected.addAll(list);
        setString();
    }

    /**
     * Example: ids 3 then 7 give ",3," after the first pass and ",,3,7," after the second; every
     * id still sits between two commas, which is all the lookup in onBindViewHolder needs.
     */
    private void setString() {
        mSelectedString = "";
        for (AppMenu item : mSelected) {
            mSelectedString = "," + mSelectedString + item.getId() + ",";
        }
        Log.d(TAG, "mSelectedString: " + mSelectedString);
    }

    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.item_base_menu_select, parent, false);//引入布局文件
        return new ListViewHolder(layout);
    }


    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final AppMenu item = mAppData.get(position);
        if (holder instanceof ListViewHolder) {
            ListViewHolder viewHolder = (ListViewHolder) holder;
            viewHolder.mName.setText(item.getTitle());
            viewHolder.mName.setGravity(GravityValue);
            // Substring test on the comma-wrapped ids: a match paints the row blue with the
            // checked icon, otherwise black with the unchecked icon.
            if (mSelectedString.indexOf("," + item.getId() + ",") != -1) {
                viewHolder.mName.setTextColor(viewHolder.mColorBlue);
                viewHolder.mName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, viewHolder.mChooseTrue, null);
            } else {
                viewHolder.mName.setTextColor(viewHolder.mColorBlack);
                viewHolder.mName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, viewHolder.mChoosefalse, null);
            }

            viewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Single mode keeps exactly one item: the one just tapped.
                    if (mIsSingle) {
                        mSelected.clear();
                        mSelected.add(item);
                    } else {
                        // Multi mode compares ids as comma-wrapped strings; a match removes that
                        // entry and marks it found, and no match appends the tapped item.
                        Boolean isexist = false;
                        for (int i = 0; i < mSelected.size(); i++) {
                            String s1 = "," + mSelected.get(i).getId() + ",";
                            String s2 = "," + item.getId() + ",";
                            if (s1.equals(s2)) {
                                isexist = true;
                                mSelected.remove(i);
                                Log.d(TAG, "删除元素" + position);
                            }
                        }
                        if (!isexist) {
                            mSelected.add(item);
                            Log.d(TAG, "添加元素" + position);
                        }
                    }
                    // The lookup string must be rebuilt before the redraw, because
                    // onBindViewHolder reads only mSelectedString, not mSelected.
                    setString();
                    notifyDataSetChanged();

                    if (mOnItemClickListener != null) {
                        // getLayoutPosition gives the row's position at tap time rather than the
                        // position captured when the row was bound.
                        int pos = viewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(viewHolder.mContainer, pos);
                    }

                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView reuses a holder only for rows of the same view type, so returning the
        // position gives each row holders of its own.
        return position;
    }

    @Override
    public int getItemCount() {
        return mAppData.size();
    }


    /**
     * 点击事件
     *
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 设置item点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * item的ViewHolder类
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mContainer;
        private LinearLayout mNameContainer;
        private TextView mName;

        private Drawable mChooseTrue;
        private Drawable mChoosefalse;
        private int mColorWhite;
        private int mColorBlue;
        private int mColorGray;
        private int mColorBlack;

        /**
         * Icons and colours are loaded once per holder and reused on every bind.
         */
        public ListViewHolder(View itemView) {
            super(itemView);
            mContainer = itemView.findViewById(R.id.container);
            mNameContainer = itemView.findViewById(R.id.name_container);
            mName = itemView.findViewById(R.id.name);

            Resources res = itemView.getResources();
            mChooseTrue = res.getDrawable(R.drawable.ic_choose_true);
            mChoosefalse = res.getDrawable(R.drawable.ic_choose_false);
            mColorWhite = res.getColor(R.color.common_white);
            mColorBlue = res.getColor(R.color.common_blue);
            mColorGray = res.getColor(R.color.common_gray);
            mColorBlack = res.getColor(R.color.common_title);
        }
    }

}
