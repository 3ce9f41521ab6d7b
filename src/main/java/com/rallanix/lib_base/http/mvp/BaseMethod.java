package com.rallanix.lib_base.http.mvp;

import com.rallanix.lib_base.common.AppConstant;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the XMethod holders. Each instance builds its Retrofit on the server address of the
 * moment, so a Server_Address switched just before a call (the update check) is used.
 */
public class BaseMethod {

    protected Retrofit mRetrofit;

    public BaseMethod() {
        // The address is read only here, so a later change does not reach an existing instance.
        // Retrofit rejects a base URL whose path does not end in "/".
        mRetrofit = new Retrofit.Builder()
                .baseUrl(AppConstant.getServerAddress())
                .client(OkHttpClientUtil.getInstance())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
