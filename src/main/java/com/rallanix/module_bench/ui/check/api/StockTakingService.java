/*
 * Declares the stock-taking endpoints as Retrofit calls that return RxJava Observables. Each call
 * is a POST that sends its map entries as URL query parameters, not as a body.
 */
package com.rallanix.module_bench.ui.check.api;

import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.lib_base.http.mvp.ResultMessagePage;
import com.rallanix.module_bench.ui.check.entity.Assets;
import com.rallanix.module_bench.ui.check.entity.Stock;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface StockTakingService {


    /**
     * Returns one page of Assets items; the caller's map carries the paging and filter parameters.
     */
    @POST("api/assetsStockedItem/page")
    Observable<ResultMessagePage<Assets>> list(@QueryMap Map<String, Object> params);

    @POST("api/assetsStocked/detail")
    Observable<ResultMessage<Stock>> assetsStockedDetail(@QueryMap Map<String, Object> params);

    /**
     * The data in the reply is typed as Object, so callers only check the status.
     */
    @POST("api/assetsStocked/takeStock")
    Observable<ResultMessage<Object>> takeStock(@QueryMap Map<String, Object> params);


}
