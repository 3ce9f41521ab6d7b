/*
 * Retrofit declaration of the task HTTP endpoints, each a POST whose parameters go in the URL
 * query string through @QueryMap and whose reply arrives as an RxJava Observable wrapped in
 * ResultMessage.
 */
package com.rallanix.module_bench.ui.task.api;

import com.rallanix.lib_base.http.mvp.ResultList;
import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.module_bench.ui.task.entity.Task;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface TaskService {

    @POST("api/task/save")
    Observable<ResultMessage<Object>> save(@QueryMap Map<String, Object> paramMap);

    @POST("api/task/update")
    Observable<ResultMessage<Object>> update(@QueryMap Map<String, Object> paramMap);

    @POST("api/task/delete")
    Observable<ResultMessage<Object>> delete(@QueryMap Map<String, Object> paramMap);

    @POST("api/task/finish")
    Observable<ResultMessage<Object>> finish(@QueryMap Map<String, Object> paramMap);

    /**
     * Detail yields one Task; list yields a plain List of Task.
     */
    @POST("api/task/detail")
    Observable<ResultMessage<Task>> detail(@QueryMap Map<String, Object> paramMap);

    @POST("api/task/list")
    Observable<ResultMessage<List<Task>>> list(@QueryMap Map<String, Object> paramMap);

    /**
     * The paged variant wraps the tasks in ResultList rather than a bare list.
     */
    @POST("api/task/page")
    Observable<ResultMessage<ResultList<Task>>> page(@QueryMap Map<String, Object> paramMap);
}
