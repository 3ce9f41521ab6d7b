/*
 * Plain holder for one option of the second picker column. Its three public strings are set by the
 * constructor but can be written afterwards, and toString lists all three.
 */
package com.rallanix.lib_base.view.wheelview.entity;

/**
 * 两级选择器第二列的选项，lastId 为所属第一列选项的 id
 */
public class SelectModelB {
    public String lastId;
    public String id;
    public String name;

    public SelectModelB(String lastId, String id, String name) {
        this.lastId = lastId;
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return "SelectModelB{lastId='" + lastId + "', id='" + id + "', name='" + name + "'}";
    }
}
