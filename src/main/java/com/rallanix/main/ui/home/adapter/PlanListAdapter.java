/*
 * Shows a list of PlanModel items in a RecyclerView, one row per item with its name and formatted
 * creation time. The adapter keeps the list it was given rather than copying it, so the caller's
 * later changes show once the adapter is notified. Row clicks go to the listener set through
 * setOnItemClickListener, using the holder's position at click time.
 */
package com.rallanix.main.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.lib_base.db.entity.PlanModel;
import com.rallanix.lib_base.listener.OnMultiClickListener;
import com.rallanix.lib_base.utils.DateUtils;
import com.rallanix.main.R;

import java.util.List;

public class PlanListAdapter extends RecyclerView.Adapter {

    private final static String TAG = "PlanListAdapter";
    private final static int TYPE_TIME = 0;

    private Context mContext;
    private List<PlanModel> mData;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public PlanListAdapter(Context context, List<PlanModel> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout, so every position reports TYPE_TIME.
        return TYPE_TIME;
    }

    @Override
    public int getItemCount() {
        // A null list given to the constructor makes this throw.
        return mData.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_plan_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.mName.setText(mData.get(position).getName());
            itemViewHolder.mTime.setText(DateUtils.StringForYDMHMS(mData.get(position).getCreateTime()));

            // A new listener is set on each bind, replacing the one left from the item this
            // recycled row showed before.
            itemViewHolder.mContainer.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    // With no listener set, a click does nothing.
                    if (mOnItemClickListener != null) {
                        // The position is read at click time rather than captured from
                        // onBindViewHolder, so it stays right after rows move without being
                        // rebound.
                        int pos = itemViewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(view, pos);
                    }
                }
            });
        }
    }

    /**
     * Looks up the container, name and time views once when the row is created, so binding does
     * not repeat findViewById.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mContainer;
        private TextView mName;
        private TextView mTime;


        public ItemViewHolder(View itemView) {
            super(itemView);
            mContainer = itemView.findViewById(R.id.container);
            mName = itemView.findViewById(R.id.name);
            mTime = itemView.findViewById(R.id.time);
        }
    }

    /**
     * define interface
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int postion);
    }

    public void setOnItemClickListener(PlanListAdapter.OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    public void setOnItemLongClickListener(PlanListAdapter.OnItemLongClickListener l) {
        this.mOnItemLongClickListener = l;
    }
}
