package com.rallanix.lib_base.common;

import android.content.Context;

/**
 * Holds the application Context for code that has none of its own (AppConstant, UserHelper,
 * ToastUtil, GreenDaoUtil). init must run first, from Application.onCreate; AppConstant's static
 * file paths read it when that class loads.
 */
public class ContextUtil {

    /**
     * Held for the lifetime of the process.
     */
    private static Context mContext;

    //初始化，Application.onCreate中调用
    public static void init(Context context) {
        // Keeps the application context, never an activity, so nothing is leaked.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Null until init has run.
     */
    public static Context getContext() {
        return mContext;
    }
}
