/*
 * Plain data holder for an organisation's id, name, remark and personNum, all kept as strings.
 */
package com.rallanix.module_me.ui.me.entity;

public class OrgBean {
    public String id;
    public String name;
    public String remark;
    public String personNum;
}
