/*
 * Gives access to the Retrofit proxy for ForgetPwdService, created from the base class's Retrofit
 * instance. Each getInstance call builds a new object with its own proxy.
 */
package com.rallanix.main.ui.forget.api;

import com.rallanix.lib_base.http.mvp.BaseMethod;

public class ForgetPwdMethod extends BaseMethod {

    private ForgetPwdService mService;

    protected ForgetPwdMethod() {
        mService = mRetrofit.create(ForgetPwdService.class);
    }

    public static ForgetPwdMethod getInstance() {
        return new ForgetPwdMethod();
    }

    public ForgetPwdService getService() {
        return mService;
    }
}
