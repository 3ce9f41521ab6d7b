/*
 * Generic holder that each response body is parsed into. T is the payload type of the call, and
 * data stays null when the body has none.
 */
package com.rallanix.lib_base.http.mvp;

/**
 * Response envelope {"status":{"code":0,"msg":"..."},"data":...}.
 */
public class BaseResultMessage<T> {

    private BaseStatus status;
    private T data;

    public BaseStatus getStatus() {
        return status;
    }

    public void setStatus(BaseStatus status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
