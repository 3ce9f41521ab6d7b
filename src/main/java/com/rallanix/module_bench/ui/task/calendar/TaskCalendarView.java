/*
 * Calendar screen's callbacks for task page and finish results, each a code plus payload.
 */
package com.rallanix.module_bench.ui.task.calendar;

import com.rallanix.lib_base.http.mvp.BaseView;

public interface TaskCalendarView extends BaseView {

    void onTaskFinishCallBack(int code, Object object);

    void onListCallBack(int code, Object object);
}
