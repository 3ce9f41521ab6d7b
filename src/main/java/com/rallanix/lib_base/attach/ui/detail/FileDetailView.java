/*
 * Empty view contract for the file detail screen, inheriting everything from BaseView.
 */
package com.rallanix.lib_base.attach.ui.detail;

import com.rallanix.lib_base.http.mvp.BaseView;

public interface FileDetailView extends BaseView {
}
