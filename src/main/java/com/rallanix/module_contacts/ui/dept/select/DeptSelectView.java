/*
 * Callback through which the presenter hands department list results to the screen.
 */
package com.rallanix.module_contacts.ui.dept.select;

import com.rallanix.lib_base.http.mvp.BaseView;

public interface DeptSelectView extends BaseView {
    void deptListCallBack(int method, Object result);
}
