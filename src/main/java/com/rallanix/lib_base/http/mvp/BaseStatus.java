package com.rallanix.lib_base.http.mvp;

/**
 * status part of every response: code 0 is success, msg the text shown otherwise.
 */
public class BaseStatus {

    /**
     * An int, so a response without a code reads as 0, the same as success.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
