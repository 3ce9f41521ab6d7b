/*
 * View contract for WorkPresenter, adding nothing to BaseView.
 */
package com.rallanix.module_bench.ui.home;

import com.rallanix.lib_base.http.mvp.BaseView;

public interface WorkView extends BaseView {

}
