/*
 * Integer request result codes, with zero for success, plus user-facing network error message
 * strings.
 */
package com.rallanix.lib_base.http;

public class HttpCode {

    //请求code
    public static final int Success = 0;
    public static final int OtherError = 1;
    public static final int Error = 2;
    //错误信息提示
    public final static String HttpErrorMsg = "网络异常，请稍后再试！";
    public final static String ErrorMsg = "网络异常，请稍后再试！";

}
