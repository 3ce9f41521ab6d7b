package com.rallanix.module_me.ui.password.edit;

import com.rallanix.lib_base.http.mvp.BaseView;

/**
 * 修改密码 界面接口
 */

public interface PasswordEditView extends BaseView {
    /**
     * 保存结果回调
     */
    void saveCallBack(int type, Object object);
}
