/*
 * Holds one organisation unit's fields as strings, including its parent id and its level path, and
 * lets the unit pass between Android components as a Parcelable. writeToParcel writes the fifteen
 * fields in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two lists must always be changed together. The full constructor also
 * takes the same fifteen strings in that order.
 */
package com.rallanix.lib_base.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DeptModel implements Parcelable {
    //组织机构id
    public String id;
    //组织机构名称
    private String name;
    //组织机构编码
    private String code;
    //父节点
    private String parentId;
    //负责人id
    private String mgrUserId;
    //路径
    private String levelPath;
    //机构路径名称
    private String levelPathNames;
    //是否是报修科室
    private String isRepair;
    private String type;
    //创建时间
    private String createTime;
    //创建用户
    private String createBy;
    //更新时间
    private String updateTime;
    //更新用户
    private String updateBy;
    //负责人名称
    private String mgrUserName;
    private String loadRepair;

    /**
     * Every argument is a String, so swapping two arguments in a call still compiles without any
     * warning; keep this order in step with the parcel order.
     */
    public DeptModel(String id,String name,String code,String parentId,String mgrUserId,String levelPath,String levelPathNames,String isRepair,String type,String createTime, String createBy,
                      String updateTime,String updateBy,String mgrUserName,String loadRepair){
        this.id = id;
        this.name = name;
        this.code = code;
        this.parentId = parentId;
        this.mgrUserId = mgrUserId;
        this.levelPath = levelPath;
        this.levelPathNames = levelPathNames;
        this.isRepair = isRepair;
        this.type = type;
        this.createTime = createTime;
        this.createBy = createBy;
        this.updateTime = updateTime;
        this.updateBy = updateBy;
        this.mgrUserName = mgrUserName;
        this.loadRepair = loadRepair;
    }

    /**
     * Leaves every field null, for callers that fill it through the setters.
     */
    public DeptModel() {
    }

    /**
     * Reads the strings by position; a field added here without the matching write in
     * writeToParcel shifts every field after it.
     */
    protected DeptModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        code = in.readString();
        parentId = in.readString();
        mgrUserId = in.readString();
        levelPath = in.readString();
        levelPathNames = in.readString();
        isRepair = in.readString();
        type = in.readString();
        createTime = in.readString();
        createBy = in.readString();
        updateTime = in.readString();
        updateBy = in.readString();
        mgrUserName = in.readString();
        loadRepair = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name when it rebuilds DeptModel objects from a
     * parcel.
     */
    public static final Creator<DeptModel> CREATOR = new Creator<DeptModel>() {
        @Override
        public DeptModel createFromParcel(Parcel in) {
            return new DeptModel(in);
        }

        @Override
        public DeptModel[] newArray(int size) {
            // Called when a typed DeptModel array is unmarshalled; its slots start out null.
            return new DeptModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getMgrUserId() {
        return mgrUserId;
    }

    public void setMgrUserId(String mgrUserId) {
        this.mgrUserId = mgrUserId;
    }

    public String getLevelPath() {
        return levelPath;
    }

    public void setLevelPath(String levelPath) {
        this.levelPath = levelPath;
    }

    public String getLevelPathNames() {
        return levelPathNames;
    }

    public void setLevelPathNames(String levelPathNames) {
        this.levelPathNames = levelPathNames;
    }

    public String getIsRepair() {
        return isRepair;
    }

    public void setIsRepair(String isRepair) {
        this.isRepair = isRepair;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getMgrUserName() {
        return mgrUserName;
    }

    public void setMgrUserName(String mgrUserName) {
        this.mgrUserName = mgrUserName;
    }

    public String getLoadRepair() {
        return loadRepair;
    }

    public void setLoadRepair(String loadRepair) {
        this.loadRepair = loadRepair;
    }

    @Override
    public int describeContents() {
        // Returns zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must stay identical to the reads in the Parcel constructor; writeString
        // also accepts null, and that value is read back as null.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(parentId);
        dest.writeString(mgrUserId);
        dest.writeString(levelPath);
        dest.writeString(levelPathNames);
        dest.writeString(isRepair);
        dest.writeString(type);
        dest.writeString(createTime);
        dest.writeString(createBy);
        dest.writeString(updateTime);
        dest.writeString(updateBy);
        dest.writeString(mgrUserName);
        dest.writeString(loadRepair);
    }
}
