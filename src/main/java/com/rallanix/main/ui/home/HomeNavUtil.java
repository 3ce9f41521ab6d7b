/*
 * Declares a class with no fields or methods.
 */
package com.rallanix.main.ui.home;

public class HomeNavUtil {
}
