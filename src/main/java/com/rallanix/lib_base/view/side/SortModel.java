/*
 * Holds the letter key for one sortable list row, behind a plain getter and setter; the ordering
 * itself is done elsewhere.
 */
package com.rallanix.lib_base.view.side;

/**
 * 按拼音首字母排序的列表项
 */
public class SortModel {
    private String letters; // 拼音首字母，"@" 排最前，"#" 排最后

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
