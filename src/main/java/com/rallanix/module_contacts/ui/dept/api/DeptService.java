/*
 * Retrofit interface for department calls that declares no endpoints.
 */
package com.rallanix.module_contacts.ui.dept.api;

public interface DeptService {

}
