/*
 * Declares the task-type endpoints as Retrofit calls: paged list, full list, detail, save, update
 * and delete. Every call is a POST whose parameters go into the URL query through @QueryMap rather
 * than into a body. Each call returns an RxJava Observable of ResultMessage wrapping the typed
 * payload or a plain Object.
 */
package com.rallanix.module_bench.ui.taskType.api;

import com.rallanix.lib_base.http.mvp.ResultList;
import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.module_bench.ui.task.entity.TaskType;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 任务类型Service
 */
public interface TaskTypeService {
    /**
     * 任务类型分页列表
     */
    @POST("api/task/type/page")
    Observable<ResultMessage<ResultList<TaskType>>> page(@QueryMap Map<String, Object> params);

    /**
     * 任务类型列表
     */
    @POST("api/task/type/list")
    Observable<ResultMessage<List<TaskType>>> list(@QueryMap Map<String, Object> params);

    @POST("api/task/type/detail")
    Observable<ResultMessage<TaskType>> detail(@QueryMap Map<String, Object> params);

    @POST("api/task/type/save")
    Observable<ResultMessage<Object>> save(@QueryMap Map<String, Object> params);

    @POST("api/task/type/update")
    Observable<ResultMessage<Object>> update(@QueryMap Map<String, Object> params);

    @POST("api/task/type/delete")
    Observable<ResultMessage<Object>> delete(@QueryMap Map<String, Object> params);
}
