/*
 * Callbacks StockTakingPresenter uses to deliver results: status 0 with the response object, or 2
 * with the Throwable.
 */
package com.rallanix.module_bench.ui.check;

import com.rallanix.lib_base.http.mvp.BaseView;

public interface StockTakingView extends BaseView {

    void assetsStockedDetail(int status, Object result);

    void listCallBack(int status, Object result);

    void takeStockCallBack(int status, Object result);
}
