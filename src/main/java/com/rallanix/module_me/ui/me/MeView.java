package com.rallanix.module_me.ui.me;

import com.rallanix.lib_base.http.mvp.BaseView;

/**
 * Callbacks receive status 0 with the response object or 2 with the Throwable.
 */
public interface MeView extends BaseView {


    /**
     * 获取Android APP版本信息
     *
     * @param status
     * @param object
     */
    void appVersionCallBack(int status, Object object);

    /**
     * 退出登录
     *
     * @param status
     * @param object
     */
    void cbLogout(int status, Object object);
}
