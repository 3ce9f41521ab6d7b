/*
 * greenDAO entity with one tenant per row, keyed by the string id. Every field is text, including
 * isGroup and isWaterMark, so callers compare them as strings such as "1".
 */
package com.rallanix.lib_base.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A tenant (area) the signed-in user belongs to, saved from api/loginInfo. isWaterMark is "1"
 * when that tenant shows the watermark.
 */
@Entity
public class AreasModel {

    /**
     * The server's id is the primary key, so two saved tenants cannot share an id.
     */
    @Id
    private String id;

    private String isGroup;

    private String code;

    private String name;

    private String isWaterMark;

    /**
     * Arguments follow the field order. Swapping two of the five strings compiles, but stores
     * values in the wrong columns.
     */
    public AreasModel(String id, String isGroup, String code, String name, String isWaterMark) {
        this.id = id;
        this.isGroup = isGroup;
        this.code = code;
        this.name = name;
        this.isWaterMark = isWaterMark;
    }

    /**
     * Empty instance whose fields are all null until the setters fill them.
     */
    public AreasModel() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsGroup() {
        return this.isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsWaterMark() {
        return this.isWaterMark;
    }

    public void setIsWaterMark(String isWaterMark) {
        this.isWaterMark = isWaterMark;
    }

}
