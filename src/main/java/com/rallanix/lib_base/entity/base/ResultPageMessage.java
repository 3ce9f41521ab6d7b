/*
 * Response holder with a BaseStatus, a List of T and a version string.
 */
package com.rallanix.lib_base.entity.base;

import com.rallanix.lib_base.http.mvp.BaseStatus;

import java.util.List;

public class ResultPageMessage<T> {

    public BaseStatus status;
    public List<T> data;
    public String version;

}
