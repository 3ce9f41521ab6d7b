package com.rallanix.lib_base.http.mvp;

import java.util.List;

/**
 * One page of rows: data.list in a paged response.
 */
public class ResultList<T> {

    /**
     * Filled from the response; stays null when nothing assigns it, so callers check before
     * iterating.
     */
    public List<T> list;
}
