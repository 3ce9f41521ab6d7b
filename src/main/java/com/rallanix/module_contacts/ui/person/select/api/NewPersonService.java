/*
 * Declares no request methods, so the service built from it offers nothing to call.
 */
package com.rallanix.module_contacts.ui.person.select.api;

public interface NewPersonService {
}
