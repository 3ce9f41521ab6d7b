/*
 * Declares the two password-reset calls for Retrofit. Both POST their parameter map as URL query
 * parameters, not as a body, and return an RxJava Observable of a ResultMessage whose data is left
 * untyped.
 */
package com.rallanix.main.ui.forget.api;

import com.rallanix.lib_base.http.mvp.ResultMessage;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ForgetPwdService {

    /**
     * 获取验证码
     */
    @POST("api/forget/code")
    Observable<ResultMessage<Object>> getCode(@QueryMap Map<String, Object> params);

    /**
     * 重置密码
     */
    @POST("api/forget/reset")
    Observable<ResultMessage<Object>> resetPassword(@QueryMap Map<String, Object> params);
}
