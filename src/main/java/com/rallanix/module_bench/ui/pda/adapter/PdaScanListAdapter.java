/*
 * Displays a list of PdaModel entries as rows showing each entry's code and time. It keeps a
 * reference to the list it is given rather than a copy, so the owner adds items to that list and
 * then calls notifyDataSetChanged to show them. Every position uses one view type and the same row
 * layout.
 */
package com.rallanix.module_bench.ui.pda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.module_bench.R;
import com.rallanix.module_bench.ui.pda.entity.PdaModel;

import java.util.List;

public class PdaScanListAdapter extends RecyclerView.Adapter {
    private static final String TAG = "PdaScanListAdapter";

    /**
     * Returned for every position, so all rows share a single holder type.
     */
    private static final int TYPE_TIME = 0;

    private Context mContext;
    private List<PdaModel> mData;

    private PdaScanListAdapter.OnItemClickListener mOnItemClickListener;
    private PdaScanListAdapter.OnItemLongClickListener mOnItemLongClickListener;

    /**
     * data must be non-null, since getItemCount calls size() on it.
     */
    public PdaScanListAdapter(Context context, List<PdaModel> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_TIME;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout's params resolve against the
        // list, while the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_stock_assets_list, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PdaModel model = mData.get(position);
        // Always true here, since onCreateViewHolder creates only ItemViewHolder.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            itemViewHolder.mCode.setText(model.getCode());
            itemViewHolder.mTime.setText(model.getTime());

        }


    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /**
     * Looks up the row's views once per inflated row, so binding only needs to set text.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mCode;
        private TextView mTime;
        private LinearLayout mContainer;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mContainer = itemView.findViewById(R.id.container);
            mCode = itemView.findViewById(R.id.code);
            mTime = itemView.findViewById(R.id.time);
        }
    }

}
