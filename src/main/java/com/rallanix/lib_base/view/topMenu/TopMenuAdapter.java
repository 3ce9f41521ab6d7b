/*
 * Binds a list of TopMenu rows to a RecyclerView and draws a checkbox beside each name: checked
 * for the row at selected, unchecked for the others. A tap on a clickable row makes it the
 * selected one, rebinds every row so only that row shows the check, and then reports the tap to
 * the item click listener. Rows whose isClick is false are grayed and take no taps. template
 * decides which side of the name the checkbox is on, and callers move the selection with
 * setSelected followed by a refresh.
 */
package com.rallanix.lib_base.view.topMenu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.lib_base.R;

import java.util.List;

public class TopMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "TopMenuAdapter";

    private Context mContext;

    private List<TopMenu> mAppData;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    /**
     * Position of the checked row; if it points past the end of the list, no row is checked.
     */
    private int selected = 0;
    /**
     * 0 puts the checkbox before the name and 1 after it; any other value leaves the name's
     * drawables unchanged.
     */
    private int template = 0;

    public TopMenuAdapter(Context mContext, List<TopMenu> mAppData, int selected) {
        this.mContext = mContext;
        this.mAppData = mAppData;
        this.selected = selected;
    }

    public TopMenuAdapter(Context mContext, List<TopMenu> mAppData, int selected, int template) {
        this.mContext = mContext;
        this.mAppData = mAppData;
        this.selected = selected;
        this.template = template;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_top_menu, parent, false);
        return new ListViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopMenu topMenu = mAppData.get(position);

        if (holder instanceof ListViewHolder) {
            ListViewHolder itemViewHolder = (TopMenuAdapter.ListViewHolder) holder;

            itemViewHolder.mName.setText(topMenu.name);

            // Worked case: with selected 2 and template 1, row 2 gets the checked drawable at its
            // end and every other row gets the unchecked one there.
            if(selected == position){
                if(template == 0)itemViewHolder.mName.setCompoundDrawablesRelativeWithIntrinsicBounds(itemViewHolder.mChooseTrue, null, null, null);
                if(template == 1)itemViewHolder.mName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,itemViewHolder.mChooseTrue, null);
            }else{
                if(template == 0)itemViewHolder.mName.setCompoundDrawablesRelativeWithIntrinsicBounds(itemViewHolder.mChoosefalse, null, null, null);
                if(template == 1)itemViewHolder.mName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, itemViewHolder.mChoosefalse, null);
            }

            // Unboxes isClick, so a null value throws. Clickable rows get a listener; the others
            // only get gray text.
            if (topMenu.isClick) {
                itemViewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured at bind time becomes the selection, and
                        // notifyDataSetChanged then rebinds all rows so the old check is cleared.
                        selected = position;
                        notifyDataSetChanged();
                        if (mOnItemClickListener != null) {
                            // The position reported to the listener is the holder's current layout
                            // position at tap time.
                            int pos = itemViewHolder.getLayoutPosition();
                            mOnItemClickListener.onItemClick(v, pos);
                        }
                    }
                });

            } else {
                itemViewHolder.mName.setTextColor(itemViewHolder.mColorGray);
            }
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
        private Drawable mChooseTrue;
        private Drawable mChoosefalse;
        private int mColorWhite;
        private int mColorBlue;
        private int mColorGray;
        private int mColorBlack;

        public ListViewHolder(View itemView) {
            super(itemView);
            mContainer = itemView.findViewById(R.id.container);
            mNameContainer = itemView.findViewById(R.id.name_container);
            mName = itemView.findViewById(R.id.name);

            // Each holder looks up the drawables and colors once, from the item view's resources,
            // when it is created.
            Resources resources = itemView.getResources();
            mChooseTrue = resources.getDrawable(R.drawable.ic_checkbox_checked);
            mChoosefalse = resources.getDrawable(R.drawable.ic_checkbox_normal);
            mColorWhite = resources.getColor(R.color.common_white);
            mColorBlue = resources.getColor(R.color.common_blue);
            mColorGray = resources.getColor(R.color.common_gray);
            mColorBlack = resources.getColor(R.color.common_title);
        }
    }



    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position, and settings from one row, such as gray text or a click listener, never carry over
     * to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position ;
    }
}
