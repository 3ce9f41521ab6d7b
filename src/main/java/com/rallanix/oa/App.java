/*
 * Before any activity starts, onCreate initialises ContextUtil with the application, sets up the
 * database, then starts ARouter.
 */
package com.rallanix.oa;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallanix.lib_base.common.ContextUtil;
import com.rallanix.lib_base.common.GreenDaoUtil;

/**
 * 应用入口：上下文、数据库、路由
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtil.init(this);
        GreenDaoUtil.setupDatabase();
        ARouter.init(this);
    }
}
