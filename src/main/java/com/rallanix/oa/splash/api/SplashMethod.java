/*
 * Builds a SplashService proxy from the mRetrofit inherited from BaseMethod; getInstance
 * constructs a new SplashMethod, and so a new proxy, on every call.
 */
package com.rallanix.oa.splash.api;

import com.rallanix.lib_base.http.mvp.BaseMethod;

public class SplashMethod extends BaseMethod {

    private static final SplashMethod mInstance = new SplashMethod();

    // API方法操作对象
    private SplashService mService;

    protected SplashMethod() {
        mService = mRetrofit.create(SplashService.class);
    }

    public static SplashMethod getInstance() {
        return new SplashMethod();
    }

    public SplashService getService() {
        return mService;
    }
}
