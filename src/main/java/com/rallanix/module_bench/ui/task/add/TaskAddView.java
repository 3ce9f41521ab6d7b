/*
 * Callbacks a task-editing screen gets for type-list, detail, save and delete results, each as a
 * code plus payload.
 */
package com.rallanix.module_bench.ui.task.add;

import com.rallanix.lib_base.http.mvp.BaseView;

public interface TaskAddView extends BaseView {
    void onTaskTypeListCallBack(int code, Object object);

    void onTaskDetailListCallBack(int code, Object object);

    void onTaskSaveListCallBack(int code, Object object);

    void onTaskDeleteCallBack(int code, Object object);

}
