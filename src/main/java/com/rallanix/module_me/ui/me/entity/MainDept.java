/*
 * Plain data holder for a department's id and name.
 */
package com.rallanix.module_me.ui.me.entity;

public class MainDept {
    public String id;
    public String name;
}
