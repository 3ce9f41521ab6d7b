/*
 * Shows a list of Assets as RecyclerView rows, each with name, code, creation time and a status
 * badge. onCreateViewHolder inflates item_stock_assets_list and ItemViewHolder looks up its views
 * once. onBindViewHolder then fills them from the list passed to the constructor. The adapter
 * keeps that list by reference, so a caller that changes it must notify the adapter itself. A tap
 * on a row's container goes to the listener set through setOnItemClickListener, with the row's
 * current position.
 */
package com.rallanix.module_bench.ui.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.lib_base.listener.OnMultiClickListener;
import com.rallanix.module_bench.R;
import com.rallanix.module_bench.ui.check.entity.Assets;

import java.util.List;

public class StockAssetsListAdapter extends RecyclerView.Adapter {
    private static final String TAG = "StockPropertyListAdapter";

    private static final int TYPE_TIME = 0;

    private Context mContext;
    /**
     * Held by reference and never copied; getItemCount and onBindViewHolder read it directly, so
     * it must be non-null.
     */
    private List<Assets> mData;


    private StockAssetsListAdapter.OnItemClickListener mOnItemClickListener;
    private StockAssetsListAdapter.OnItemLongClickListener mOnItemLongClickListener;


    public StockAssetsListAdapter(Context context, List<Assets> data) {
        mContext = context;
        mData = data;

    }


    @Override
    public int getItemViewType(int position) {

        // Every row returns the same type, so onCreateViewHolder always builds an ItemViewHolder
        // and ignores viewType.
        return TYPE_TIME;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; passing parent
        // still lets the layout's own width and height apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_stock_assets_list, parent, false);
        return new StockAssetsListAdapter.ItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final Assets stock = mData.get(position);
        if (holder instanceof StockAssetsListAdapter.ItemViewHolder) {
            final StockAssetsListAdapter.ItemViewHolder itemViewHolder = (StockAssetsListAdapter.ItemViewHolder) holder;

            // Only the exact string "0" counts as not yet counted; any other value, including an
            // empty string, shows the counted label, and a null status throws here.
            String status =stock.getStatus().equals("0")? "未盘点" : "已盘点";


            itemViewHolder.mName.setText(stock.getName());

            itemViewHolder.mCode.setText(stock.getCode());
            itemViewHolder.mTime.setText(stock.getCreateTime());
            itemViewHolder.mStatus.setText(status);
            // Uses the same "0" test as the label, so an uncounted row gets the orange shape and
            // every other row gets the green one.
            itemViewHolder.mStatus.setBackground(stock.getStatus().equals("0") ? ContextCompat.getDrawable(mContext, R.drawable.shape_state_orange) : ContextCompat.getDrawable(mContext, R.drawable.shape_state_green));

            //父布局点击事件
            itemViewHolder.mContainer.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    // The listener field is read at click time, so a listener set after rows were
                    // bound still receives their taps.
                    if (mOnItemClickListener != null) {
                        // Reads the position when the tap happens instead of using the bound
                        // position, which may be stale if rows moved after binding.
                        int position = itemViewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(view, position);
                    }
                }
            });


        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }


    /***
     * ViewHolder定义
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row's click target; taps elsewhere in the row view do nothing.
         */
        private LinearLayout mContainer;
        private TextView mName;
        private TextView mCode;
        private TextView mTime;
        private TextView mStatus;





        public ItemViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in item_stock_assets_list, or the lookup returns null and binding
            // fails on the first setText.
            mContainer=itemView.findViewById(R.id.container);
            mName = itemView.findViewById(R.id.name);
            mCode = itemView.findViewById(R.id.code);
            mTime = itemView.findViewById(R.id.time);
            mStatus = itemView.findViewById(R.id.status);



        }

    }

}
