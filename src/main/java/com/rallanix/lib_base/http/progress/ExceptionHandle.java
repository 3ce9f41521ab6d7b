package com.rallanix.lib_base.http.progress;

/**
 * Text shown when a request cannot reach the server.
 */
public class ExceptionHandle {

    /**
     * Not final, so assigning it changes the text for every later failure.
     */
    public static String httpErr = "网络异常，请稍后再试！";
}
