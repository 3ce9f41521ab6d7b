/*
 * Gives access to a BenchService built by the inherited mRetrofit; each getInstance call
 * constructs a new object, whose constructor creates that service.
 */
package com.rallanix.module_bench.ui.home.api;

import com.rallanix.lib_base.http.mvp.BaseMethod;

public class BenchMethod extends BaseMethod {
    private static final BenchMethod mInstance = new BenchMethod();

    protected BenchMethod(){
        mService = mRetrofit.create(BenchService.class);
    }

    public static BenchMethod getInstance() {
        return new BenchMethod();
    }

    /**
     * The initializer sets this to null before the constructor body runs, and the constructor body
     * then assigns the created service.
     */
    private BenchService mService = null;
    public BenchService getService() {
        return mService;
    }
}
