/*
 * Carries one selected department as five strings and moves them through a Parcel. writeToParcel
 * writes id, type, code, name and parentId in that order, and the Parcel constructor reads them
 * back in the same order. Only id, code and name have getters; type and parentId are set and
 * parcelled but cannot be read from outside.
 */
package com.rallanix.module_contacts.ui.dept.select.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 部门选择的部门, handed back to the caller in the "selectedList" extra, so it is Parcelable.
 */
public class DeptEntity implements Parcelable {
    //部门id
    private String id;
    //部门类型
    private String type;
    //部门编码
    private String code;
    //部门名称
    private String name;
    //父节点
    private String parentId;

    public DeptEntity(String id, String type, String code, String name, String parentId) {
        this.id = id;
        this.type = type;
        this.code = code;
        this.name = name;
        this.parentId = parentId;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected DeptEntity(Parcel in) {
        id = in.readString();
        type = in.readString();
        code = in.readString();
        name = in.readString();
        parentId = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single entries, and arrays of them, when the extra is read
     * back.
     */
    public static final Creator<DeptEntity> CREATOR = new Creator<DeptEntity>() {
        @Override
        public DeptEntity createFromParcel(Parcel in) {
            return new DeptEntity(in);
        }

        @Override
        public DeptEntity[] newArray(int size) {
            return new DeptEntity[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // Nothing in the parcel is a file descriptor, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(parentId);
    }
}
