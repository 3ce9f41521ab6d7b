/*
 * Supplies the Retrofit-built TaskService; each constructor call has the inherited mRetrofit
 * create a fresh service proxy for the task endpoints.
 */
package com.rallanix.module_bench.ui.task.api;

import com.rallanix.lib_base.http.mvp.BaseMethod;

public class TaskMethod extends BaseMethod {
    private static final TaskMethod mInstance = new TaskMethod();
    // 要调用接口方法必须实例化某个接口类并调用它
    private TaskService mService;

    protected TaskMethod() {
        mService = mRetrofit.create(TaskService.class);
    }

    public static TaskMethod getInstance() {
        return new TaskMethod();
    }

    public TaskService getService() {
        return mService;
    }
}
