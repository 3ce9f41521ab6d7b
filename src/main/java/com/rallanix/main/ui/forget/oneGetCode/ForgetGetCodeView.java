/*
 * Result callbacks from presenter to screen; what is 0 for a response and 2 for an error.
 */
package com.rallanix.main.ui.forget.oneGetCode;

import com.rallanix.lib_base.http.mvp.BaseView;

public interface ForgetGetCodeView extends BaseView {
    void getCodeCall(int what, Object o);
    void resetPasswordCall(int what, Object o);
}
