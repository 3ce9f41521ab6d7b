/*
 * Callbacks through which LoginPresenter reports each request: state 0 with the response object on
 * success, or state 2 with the Throwable on error.
 */
package com.rallanix.main.ui.login;

import com.rallanix.lib_base.http.mvp.BaseView;

public interface LoginView extends BaseView {

    /**
     * 登录callback
     */
    void onLogin(int state, Object entity);

    /**
     * 获取登录用户信息
     */
    void loginInfoCallBack(int state, Object entity);

    /**
     * 企业列表callback
     */
    void deptListCallBack(int state, Object entity);

    /**
     * 人员列表callback
     */
    void personListCallBack(int state, Object entity);
}
