/*
 * Exposes a HomeService that the constructor creates from the inherited mRetrofit.
 */
package com.rallanix.main.ui.home.api;

import com.rallanix.lib_base.http.mvp.BaseMethod;

public class HomeMethod extends BaseMethod {

    private HomeService mService;
    private static final HomeMethod mInstance = new HomeMethod();

    protected HomeMethod() {
        mService = mRetrofit.create(HomeService.class);
    }

    public static HomeMethod getInstance() {
        // Each call constructs a new HomeMethod, which creates a new HomeService from mRetrofit.
        return new HomeMethod();
    }

    public HomeService getService() {
        return mService;
    }
}
