/*
 * Callbacks that BenchPresenter calls: flag 0 passes the server response, and flag 2 passes the
 * Throwable.
 */
package com.rallanix.module_bench.ui.home;

import com.rallanix.lib_base.http.mvp.BaseView;

/**
 * 首页-工作台 view
 */

public interface BenchView extends BaseView {
    void roleMenuListCallBack(int flag, Object object);
    void getApprQtyCallBack(int flag, Object object);
}
