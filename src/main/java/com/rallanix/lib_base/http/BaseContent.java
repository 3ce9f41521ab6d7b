/*
 * Holds shared static HTTP settings: a mutable code and base URL.
 */
package com.rallanix.lib_base.http;

public class BaseContent {
    public static int basecode;
    public static String baseUrl = "http://192.168.1.107:8989/";

}
