/*
 * View contract for the scan screen, adding nothing to BaseView.
 */
package com.rallanix.module_bench.ui.pda;

import com.rallanix.lib_base.http.mvp.BaseView;

public interface PdaScanView extends BaseView {

}
