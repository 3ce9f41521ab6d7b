/*
 * Plain holder for one option of the first picker column. It has three public strings set by the
 * constructor, and toString lists them for logs.
 */
package com.rallanix.lib_base.view.wheelview.entity;

/**
 * 两级选择器第一列的选项
 */
public class SelectModelA {
    public String lastId;
    public String id;
    public String name;

    public SelectModelA(String lastId, String id, String name) {
        this.lastId = lastId;
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return "SelectModelA{lastId='" + lastId + "', id='" + id + "', name='" + name + "'}";
    }
}
