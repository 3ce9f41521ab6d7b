/*
 * View contract for the contacts list, adding nothing to BaseView.
 */
package com.rallanix.module_contacts.ui.person.list;

import com.rallanix.lib_base.http.mvp.BaseView;

public interface ContactsView extends BaseView {
}
