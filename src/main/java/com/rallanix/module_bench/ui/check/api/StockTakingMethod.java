/*
 * Gives access to a StockTakingService proxy that the constructor builds from the base class's
 * mRetrofit.
 */
package com.rallanix.module_bench.ui.check.api;

import com.rallanix.lib_base.http.mvp.BaseMethod;

public class StockTakingMethod extends BaseMethod {


    private static final StockTakingMethod mInstance = new StockTakingMethod();
   private StockTakingService mService;

    protected StockTakingMethod() {

        mService = mRetrofit.create(StockTakingService.class);
    }


    public static StockTakingMethod getInstance(){

        // Builds a new instance, with a new service proxy, on every call.
        return new StockTakingMethod();
    }



    public StockTakingService getService(){

        return mService;

    }
}
