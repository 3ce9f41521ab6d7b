package com.rallanix.lib_base.http.mvp;

/**
 * Envelope of paged responses, whose data holds the rows in data.list.
 */
public class ResultMessagePage<T> {

    /**
     * Both fields stay null until deserialization or a setter fills them.
     */
    private BaseStatus status;
    private ResultList<T> data;

    public BaseStatus getStatus() {
        return status;
    }

    public void setStatus(BaseStatus status) {
        this.status = status;
    }

    public ResultList<T> getData() {
        return data;
    }

    public void setData(ResultList<T> data) {
        this.data = data;
    }
}
