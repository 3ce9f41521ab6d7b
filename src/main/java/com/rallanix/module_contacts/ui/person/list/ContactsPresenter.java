/*
 * Presenter for the contacts list that only stores the context it was given.
 */
package com.rallanix.module_contacts.ui.person.list;

import android.content.Context;

import com.rallanix.lib_base.http.mvp.BasePresenter;

public class ContactsPresenter extends BasePresenter<ContactsView> {
    private Context mContext;

    public ContactsPresenter(Context context) {
        mContext = context;
    }

}
