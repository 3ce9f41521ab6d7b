/*
 * Declares the Retrofit endpoint for the administrative area list. The map is sent as the POST
 * body, and the reply is parsed into a ResultMessagePage of AreaModel.
 */
package com.rallanix.main.ui.home.api;

import com.rallanix.lib_base.http.mvp.ResultMessagePage;
import com.rallanix.main.ui.home.entity.AreaModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HomeService {

    /**
     * 行政区列表
     */
    @POST("api/area/getlist")
    Observable<ResultMessagePage<AreaModel>> areaList(@Body Map<String, Object> body);
}
