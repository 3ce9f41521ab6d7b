/*
 * Declares one Retrofit POST that sends the given map as its body and emits the server's
 * ResultMessage through an RxJava Observable.
 */
package com.rallanix.module_me.ui.password.api;

import com.rallanix.lib_base.http.mvp.ResultMessage;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PasswordService {

    @POST("api/sys/person/modifymypassword")
    Observable<ResultMessage<Object>> modifymypassword(@Body Map<String, Object> map);
}
