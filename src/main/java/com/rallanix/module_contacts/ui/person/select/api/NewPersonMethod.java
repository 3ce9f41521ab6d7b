/*
 * Exposes a NewPersonService that the constructor builds with the mRetrofit inherited from
 * BaseMethod. getInstance constructs a new object on each call, and getService returns that
 * object's service.
 */
package com.rallanix.module_contacts.ui.person.select.api;

import com.rallanix.lib_base.http.mvp.BaseMethod;

public class NewPersonMethod extends BaseMethod {

    private static final NewPersonMethod mInstance = new NewPersonMethod();

    private NewPersonService mService;

    public static NewPersonMethod getInstance() {
        return new NewPersonMethod();
    }

    protected NewPersonMethod() {
        mService = mRetrofit.create(NewPersonService.class);
    }

    public NewPersonService getService() {
        return mService;
    }

}
