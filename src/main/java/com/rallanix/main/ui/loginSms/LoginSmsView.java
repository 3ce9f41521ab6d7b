/*
 * Callbacks LoginSmsPresenter uses to return each request's outcome: status 0 with the response
 * object, or 2 with the Throwable.
 */
package com.rallanix.main.ui.loginSms;

import com.rallanix.lib_base.http.mvp.BaseView;

public interface LoginSmsView extends BaseView {

    void onSmsCallBack(int status, Object result);

    void onLogin(int status, Object result);

    void loginInfoCallBack(int status, Object result);

    void deptListCallBack(int status, Object result);

    void personListCallBack(int status, Object result);
}
