package com.rallanix.lib_base.api;

import com.rallanix.lib_base.http.mvp.BaseMethod;

/**
 * Each call to getInstance returns a new CommonMethod, built on the server address of the moment.
 */
public class CommonMethod extends BaseMethod {

    private CommonService mService;

    /**
     * Nothing is cached; every call builds a new service proxy from mRetrofit.
     */
    public static CommonMethod getInstance() {
        return new CommonMethod();
    }

    protected CommonMethod() {
        mService = mRetrofit.create(CommonService.class);
    }

    public CommonService getService() {
        return mService;
    }
}
