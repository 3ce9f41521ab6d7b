/*
 * Builds a Retrofit proxy of TaskTypeService from the inherited mRetrofit; getInstance constructs
 * a new instance, and with it a new proxy, on each call.
 */
package com.rallanix.module_bench.ui.taskType.api;

import com.rallanix.lib_base.http.mvp.BaseMethod;

public class TaskTypeMethod extends BaseMethod {
    private static final TaskTypeMethod mInstance = new TaskTypeMethod();
    private TaskTypeService mService;

    protected TaskTypeMethod() {
        this.mService = mRetrofit.create(TaskTypeService.class);
    }

    public TaskTypeService getService() {
        return this.mService;
    }

    public static TaskTypeMethod getInstance() {
        return new TaskTypeMethod();
    }
}
