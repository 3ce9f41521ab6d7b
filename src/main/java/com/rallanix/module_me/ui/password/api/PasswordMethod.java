/*
 * Creates a PasswordService from the inherited mRetrofit when constructed and exposes it through
 * getService, which is how PasswordEditPresenter reaches the password-change endpoint.
 */
package com.rallanix.module_me.ui.password.api;

import com.rallanix.lib_base.http.mvp.BaseMethod;

public class PasswordMethod extends BaseMethod {

    private static final PasswordMethod mInstance = new PasswordMethod();
    private PasswordService mService;

    protected PasswordMethod() {
        mService = mRetrofit.create(PasswordService.class);
    }

    public static PasswordMethod getInstance() {
        return new PasswordMethod();
    }

    public PasswordService getService() {
        return mService;
    }
}
