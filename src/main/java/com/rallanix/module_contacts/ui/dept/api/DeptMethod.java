/*
 * Builds a Retrofit proxy of DeptService from the inherited mRetrofit; getInstance returns a fresh
 * instance, with a fresh proxy, on every call.
 */
package com.rallanix.module_contacts.ui.dept.api;

import com.rallanix.lib_base.http.mvp.BaseMethod;

public class DeptMethod extends BaseMethod {
    private static final DeptMethod mInstance = new DeptMethod();
    private DeptService mService;

    protected DeptMethod() {
        this.mService = mRetrofit.create(DeptService.class);
    }

    public DeptService getService() {
        return this.mService;
    }

    public static DeptMethod getInstance() {
        return new DeptMethod();
    }
}
