/*
 * Home-screen view contract that adds nothing to BaseView.
 */
package com.rallanix.main.ui.home.list;

import com.rallanix.lib_base.http.mvp.BaseView;

public interface HomeListView extends BaseView {
}
