/*
 * Retrofit interface for two POST endpoints, each taking a key/value map as the request body: one
 * returns an Integer wrapped in ResultMessage, the other a paged list of RoleMenu.
 */
package com.rallanix.module_bench.ui.home.api;

import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.lib_base.http.mvp.ResultMessagePage;
import com.rallanix.module_bench.ui.home.entity.RoleMenu;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BenchService {

    @POST("api/appr/getApprQty")
    Observable<ResultMessage<Integer>> getApprQty(@Body Map<String, Object> body);

    @POST("api/role/getall")
    Observable<ResultMessagePage<RoleMenu>> roleMenuList(@Body Map<String, Object> body);
}
