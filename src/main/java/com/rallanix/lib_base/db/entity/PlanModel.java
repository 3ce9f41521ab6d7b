/*
 * A greenDAO entity that holds a plan's text id, its name, and its creation and update times, with
 * an empty constructor, a full constructor and plain accessors.
 */
package com.rallanix.lib_base.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * A plan the user keeps on the device only.
 */
@Entity
public class PlanModel {

    /**
     * The key is a String the caller supplies; nothing in this class generates it, so it has to be
     * set before the plan is stored.
     */
    @Id
    private String id;

    private String name;

    private Date createTime;

    private Date updateTime;

    /**
     * Takes values in the order id, name, createTime, updateTime; the Date arguments are stored as
     * given, not copied.
     */
    public PlanModel(String id, String name, Date createTime, Date updateTime) {
        this.id = id;
        this.name = name;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public PlanModel() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

}
