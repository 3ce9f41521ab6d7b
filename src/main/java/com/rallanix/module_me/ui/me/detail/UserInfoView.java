/*
 * Callback contract for the profile update result, carrying a status and either the response or
 * the error.
 */
package com.rallanix.module_me.ui.me.detail;

import com.rallanix.lib_base.http.mvp.BaseView;

public interface UserInfoView extends BaseView {

    //    修改用户信息回调
    void userUpdateCallBack(int status, Object object);

}
