/*
 * Receives department and people results: flag 0 with the response, 2 with the error.
 */
package com.rallanix.module_contacts.ui.dept.list;

import com.rallanix.lib_base.http.mvp.BaseView;

public interface DeptListView extends BaseView {
    void deptListCallBack(int flag, Object value);
    void personListCallBack(int flag, Object value);
}
