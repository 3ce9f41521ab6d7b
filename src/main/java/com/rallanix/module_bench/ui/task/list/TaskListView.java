/*
 * Receives task list and finish results: flag 0 with the response, 2 with the error.
 */
package com.rallanix.module_bench.ui.task.list;

import com.rallanix.lib_base.http.mvp.BaseView;

public interface TaskListView extends BaseView {

    void onListCallBack(int flag, Object value);

    void onTaskFinishCallBack(int flag, Object value);
}
