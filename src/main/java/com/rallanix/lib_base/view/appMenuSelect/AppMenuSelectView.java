/*
 * View contract for the selection screen, adding nothing to BaseView.
 */
package com.rallanix.lib_base.view.appMenuSelect;

import com.rallanix.lib_base.http.mvp.BaseView;

public interface AppMenuSelectView extends BaseView {
}
