/*
 * Retrofit declarations for user info, profile update and logout, each returning an Observable of
 * ResultMessage. updateAvatar sends its map as query parameters on a POST. Logout's leading slash
 * resolves against the host root rather than the base URL's path.
 */
package com.rallanix.module_me.ui.me.api;

import com.rallanix.lib_base.entity.app.User;
import com.rallanix.lib_base.http.mvp.ResultMessage;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MeService {
    //    获取当前用户信息
    @POST("api/sys/user/info")
    Observable<ResultMessage<User>> getUserInfo(@Body Map<String, Object> map);

    //    修改个人信息
    @POST("api/sys/user/updateInfo")
    Observable<ResultMessage<Object>> updateAvatar(@QueryMap Map<String, Object> map);

    /**
     * 退出登录
     */
    @POST("/portal/logout")
    Observable<ResultMessage<Object>> logout(@Body Map<String, Object> map);
}
