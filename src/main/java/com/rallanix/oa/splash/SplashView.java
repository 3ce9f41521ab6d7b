/*
 * Callbacks the presenter invokes on the main thread, one per request, with type 0 and the
 * response or type 2 and the Throwable.
 */
package com.rallanix.oa.splash;

import com.rallanix.lib_base.http.mvp.BaseView;

public interface SplashView extends BaseView {
    // 验证是否登录
    void checkTokenCallBack(int type, Object object);

    //App版本检查更新
    void appVersionCallBack(int type, Object object);

    /**
     * 部门列表
     */
    void deptListCallBack(int type, Object object);

    /**
     * 通讯录成员
     *
     * @param type   0 成功 2 失败
     */
    void personListCallBack(int type, Object object);

}
