package com.rallanix.main.ui.home.tab;

import com.rallanix.lib_base.http.mvp.BaseView;

// status is 0 with the response on success, 2 with the Throwable on error
public interface HomeTabView extends BaseView {
    /**
     * The view must cast o itself, since it carries either a response or a Throwable.
     */
    void setYmTokenCallBack(int status, Object o);
    void personListCallBack(int status, Object o);
    void conversationSaveCallBack(int status, Object o);
}
