/*
 * Binds a list of tasks to RecyclerView rows showing name, creation time and a finished checkbox.
 * It keeps the caller's list reference, so the caller changes that list and notifies the adapter
 * to refresh rows. Row taps and checkbox taps both go to one OnItemClickListener, reporting the
 * row's current layout position.
 */
package com.rallanix.module_bench.ui.task.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.lib_base.listener.OnMultiClickListener;
import com.rallanix.module_bench.R;
import com.rallanix.module_bench.ui.task.entity.Task;

import java.util.List;

/**
 * @description: 任务列表
 */
public class TaskListAdapter extends RecyclerView.Adapter {
    private static final String TAG = "TaskListAdapter";

    /**
     * The only row type; getItemViewType returns it for every position.
     */
    private static final int TYPE_TIME = 0;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    private Context mContext;
    private List<Task> mData;

    public TaskListAdapter(Context context, List<Task> dataList) {
        this.mContext = context;
        this.mData = dataList;
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no rows.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_TIME;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_task_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Indexed by bind position; the holder check below always passes because
        // onCreateViewHolder only makes ItemViewHolder.
        final Task task = mData.get(position);

        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            //任务名
            itemViewHolder.mName.setText(task.getName());
            //创建时间
            itemViewHolder.mTime.setText(task.getCreateTime());
            itemViewHolder.mContainer.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Position is read at click time, not captured at bind, because later
                        // inserts or removals would make the bound position stale.
                        int position = itemViewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });

            // Set on every bind because holders are recycled and would otherwise keep a previous
            // task's checked state.
            itemViewHolder.mBtnFinish.setChecked(task.getFinish());
            // Clicking the checkbox toggles it locally; the listener only reports the position,
            // and the shown state stays toggled until the row is bound again.
            itemViewHolder.mBtnFinish.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (mOnItemClickListener != null) {
                        int position = itemViewHolder.getLayoutPosition();
                        mOnItemClickListener.onFinishClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * Holds the row's views, looked up once when the row is created so each bind reuses them.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mContainer;
        private CheckBox mBtnFinish;
        private TextView mName;
        private TextView mTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mContainer = itemView.findViewById(R.id.container);
            mBtnFinish = itemView.findViewById(R.id.btn_finish);
            mName = itemView.findViewById(R.id.name);
            mTime = itemView.findViewById(R.id.time);
        }
    }

    /**
     * One listener serves both row taps and checkbox taps, told apart by which method is called.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onFinishClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }
}
