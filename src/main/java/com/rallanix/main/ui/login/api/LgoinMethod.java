/*
 * The constructor builds a LoginService proxy from the mRetrofit inherited from BaseMethod, and
 * getService returns it. getInstance constructs a new LgoinMethod on each call.
 */
package com.rallanix.main.ui.login.api;

import com.rallanix.lib_base.http.mvp.BaseMethod;

public class LgoinMethod extends BaseMethod {

    private static final LgoinMethod mInstance = new LgoinMethod();

    private LoginService mService;

    public static LgoinMethod getInstance() {
        return new LgoinMethod();
    }

    protected LgoinMethod() {
        mService = mRetrofit.create(LoginService.class);

    }


    public LoginService getService() {
        return mService;
    }

}
