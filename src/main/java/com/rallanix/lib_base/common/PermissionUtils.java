/*
 * Empty class that declares no fields or methods.
 */
package com.rallanix.lib_base.common;

public class PermissionUtils {
}
