/*
 * View contract for BaseWebPresenter, adding nothing to BaseView.
 */
package com.rallanix.module_bench.ui.web;

import com.rallanix.lib_base.http.mvp.BaseView;

public interface BaseWebView extends BaseView {
}
