/*
 * A RecyclerView adapter that lists AppMenu rows for a bottom menu, using one of three row layouts
 * depending on whether the row is first, last or in between. Clicking a row edits the selection
 * list in place. In single mode the list is replaced by the clicked item; otherwise the clicked
 * item is toggled by id. After each click it rebuilds and logs a comma-joined id string, redraws
 * every row, and then passes the row's current position to the click listener. The selection list
 * is the one the caller handed in, so the caller sees every edit.
 */
package com.rallanix.lib_base.view.popupWindow;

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

import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.lib_base.R;
import com.rallanix.lib_base.view.menu.AppMenu;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "BottomMenuAdapter";
    private Context mContext;
    /**
     * Rows to show; the constructor keeps the given list by reference, and getItemCount and
     * binding read it directly.
     */
    private List<AppMenu> mAppData = new ArrayList<>();
    /**
     * Shared with the caller: the constructor stores the given list, setSelected clears and
     * refills that same list, and clicks edit it in place.
     */
    private List<AppMenu> mSelected = new ArrayList<>();
    private String mSelectedString = "";
    /**
     * Applied as the text gravity of every row's name on each bind.
     */
    private int GravityValue = Gravity.LEFT;
    boolean mIsSingle = true;
    /**
     * A color resource id, not a color value: onBindViewHolder resolves it with
     * getResources().getColor each time a row is bound.
     */
    private int nameColor = R.color.common_title;

    public BottomMenuAdapter(Context context, List<AppMenu> appData,List<AppMenu> appMenu,int GravityValue,boolean issingle) {
        this.mContext = context;
        this.mAppData = appData;
        this.mSelected = appMenu;
        this.GravityValue = GravityValue;
        this.mIsSingle = issingle;
        setString();
    }

    /**
     * Refills the existing list rather than swapping it, so holders of the old reference keep
     * seeing the live selection; the argument must not be that same list, since clear() would
     * empty it before addAll copies from it.
     */
    public void setSelected(List<AppMenu> appMenu){
        this.mSelected.clear();
        this.mSelected.addAll(appMenu);
        setString();
    }

    /**
     * Color is applied only during binding, so every row is redrawn to pick it up.
     */
    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the id string with a trailing comma, e.g. ids 3 and 7 give "3,7,"; the result is
     * only logged here.
     */
    private void setString(){
        mSelectedString = "";
        for (AppMenu menu : mSelected){
            mSelectedString += menu.getId() + ",";
        }
        Log.d(TAG,"mSelectedString: " + mSelectedString);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so a single-row list uses the top layout. For four rows: 0
        // gives 0 (top), 1 and 2 give 2 (center), 3 gives 1 (bottom).
        if(position == 0){
            return 0;
        }else if (position + 1 == mAppData.size()){
            return 1;
        }else{
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        RecyclerView.ViewHolder holder;

        // The view type only picks the layout file; every case builds the same holder type, so
        // binding is identical.
        switch (viewType){
            case 0:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_pop_bottom_menu_top, parent, false);
                holder = new ListViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_pop_bottom_menu_bottom, parent, false);
                holder = new ListViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_pop_bottom_menu_center, parent, false);
                holder = new ListViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_pop_bottom_menu_top, parent, false);
                holder = new ListViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AppMenu item = mAppData.get(position);
        final int index = position;
        if (holder instanceof ListViewHolder) {
            Log.d(TAG,"onBindViewHolder: ListViewHolder");
            final ListViewHolder viewHolder = (ListViewHolder) holder;
            viewHolder.mName.setText(item.getTitle());
            viewHolder.mName.setGravity(GravityValue);
            viewHolder.mName.setTextColor(mContext.getResources().getColor(nameColor));
            // The last row hides its divider. Both branches are set because a recycled holder may
            // have been hidden at another position.
            if(position+1 == mAppData.size()){
                viewHolder.mLine.setVisibility(View.GONE);
            }else {
                viewHolder.mLine.setVisibility(View.VISIBLE);
            }
            viewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Single mode replaces the whole selection with this item, so clicking the
                    // same row again keeps it selected.
                    if(mIsSingle){
                        mSelected.clear();
                        mSelected.add(item);
                    }else {
                        Boolean isExist = false;
                        // Toggles by id: matching entries are removed and flagged. If nothing
                        // matched, the item is appended after the loop, so a second click on a row
                        // unselects it.
                        for (int i = 0; i < mSelected.size(); i++) {
                            if(mSelected.get(i).getId().equals(item.getId())){
                                isExist = true;
                                mSelected.remove(i);
                                Log.d(TAG, "删除元素" + index);
                            }
                        }
                        if(!isExist){
                            mSelected.add(item);
                            Log.d(TAG, "添加元素" + index);
                        }
                    }
                    // Redraws all rows after the list changes, then reports the click.
                    setString();
                    notifyDataSetChanged();
                    if (mOnItemClickListener != null) {
                        // The position is read when the click happens, not when the row was bound,
                        // so it follows any later changes to the row order.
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

    public class ListViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mContainer;
        private LinearLayout mNameContainer;
        private TextView mName;
        private LinearLayout mLine;

        private Drawable mBgTop;

        private Drawable mBgBottom;

        private int mColorWhite;
        private int mColorBlue;
        private int mColorGray;

        public ListViewHolder(View view) {
            super(view);
            mContainer = (LinearLayout) view.findViewById(R.id.container);
            mNameContainer = (LinearLayout) view.findViewById(R.id.name_container);
            mName = view.findViewById(R.id.name);
            mLine = (LinearLayout) view.findViewById(R.id.line);
            Resources res = view.getResources();
            mColorWhite = res.getColor(R.color.common_white);
            mColorBlue = res.getColor(R.color.common_blue);
            mColorGray = res.getColor(R.color.common_gray);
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
