/*
 * Retrofit endpoints for requesting a verification code, logging in, and logging in by mobile
 * number. Each is a POST that sends its map entries as URL query parameters through @QueryMap, and
 * returns an Observable of ResultMessage that runs the call when subscribed.
 */
package com.rallanix.main.ui.login.api;

import com.rallanix.lib_base.http.mvp.ResultMessage;
import com.rallanix.main.ui.login.entity.Login;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LoginService {

    /**
     * 获取验证码
     */
    @POST("api/mobileCode")
    Observable<ResultMessage<Object>> getCode(@QueryMap Map<String, Object> params);

    /**
     * 登录
     */
    @POST("api/login")
    Observable<ResultMessage<Login>> login(@QueryMap Map<String, Object> params);

    /**
     * 使用手机号登录
     */
    @POST("api/loginByMobile")
    Observable<ResultMessage<Login>> loginSmsCode(@QueryMap Map<String, Object> params);

}
