/*
 * Callback through which the presenter reports the reset result to the screen.
 */
package com.rallanix.main.ui.forget.twoResetPwd;

import com.rallanix.lib_base.http.mvp.BaseView;

public interface ForgetResetPwdView extends BaseView {

    void resetPasswordCall(int callType, Object callData);
}
