/*
 * Builds MeService from BaseMethod's mRetrofit in the constructor. Each getInstance call
 * constructs a new object, which carries its own service.
 */
package com.rallanix.module_me.ui.me.api;

import com.rallanix.lib_base.http.mvp.BaseMethod;

public class MeMethod extends BaseMethod {

    private static final MeMethod mInstance = new MeMethod();

    private MeService mService;

    public static MeMethod getInstance() {
        return new MeMethod();
    }

    protected MeMethod() {
        mService = mRetrofit.create(MeService.class);
    }

    public MeService getService() {
        return mService;
    }

}
