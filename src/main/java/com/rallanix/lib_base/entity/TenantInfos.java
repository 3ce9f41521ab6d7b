/*
 * Plain mutable data holder for a tenant member record: each private field has a getter and setter
 * that read or write it directly, with no validation, conversion or defaults beyond Java's own.
 * Dates and times are kept as strings exactly as given, so any parsing or formatting happens in
 * the callers.
 */
package com.rallanix.lib_base.entity;

public class TenantInfos {

    private String id;

    private String icCard;

    /**
     * Stored as the raw string passed to setEnterDate; nothing here checks its format or its order
     * against the other date fields.
     */
    private String enterDate;

    private String servingPactDate;

    private String servingPactDateEnd;

    private String formalDate;

    /**
     * Primitive int, so it reads 0 until set, and callers cannot tell an unset status from a real
     * 0.
     */
    private int formalStatus;

    private int servingState;

    private String tenantId;

    private String createTime;

    private String createBy;

    private String updateTime;

    private String updateBy;

    /**
     * Primitive boolean defaulting to false; its getter is named isDelFlag, following the
     * JavaBeans convention for boolean properties.
     */
    private boolean delFlag;

    private String tenant;

    private String deptId;

    /**
     * Like formalStatus and the other int fields, it starts at 0 and changes only through its
     * setter.
     */
    private int hrType;

    private int positionId;

    private int positionType;

    /**
     * Boxed Boolean, unlike delFlag, so it stays null until set and getWatermark can return null;
     * unboxing that straight into a boolean would throw NullPointerException.
     */
    private Boolean watermark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcCard() {
        return icCard;
    }

    public void setIcCard(String icCard) {
        this.icCard = icCard;
    }

    public String getEnterDate() {
        return enterDate;
    }

    public void setEnterDate(String enterDate) {
        this.enterDate = enterDate;
    }

    public String getServingPactDate() {
        return servingPactDate;
    }

    public void setServingPactDate(String servingPactDate) {
        this.servingPactDate = servingPactDate;
    }

    public String getServingPactDateEnd() {
        return servingPactDateEnd;
    }

    public void setServingPactDateEnd(String servingPactDateEnd) {
        this.servingPactDateEnd = servingPactDateEnd;
    }

    public String getFormalDate() {
        return formalDate;
    }

    public void setFormalDate(String formalDate) {
        this.formalDate = formalDate;
    }

    public int getFormalStatus() {
        return formalStatus;
    }

    public void setFormalStatus(int formalStatus) {
        this.formalStatus = formalStatus;
    }

    public int getServingState() {
        return servingState;
    }

    public void setServingState(int servingState) {
        this.servingState = servingState;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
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

    public boolean isDelFlag() {
        return delFlag;
    }

    public void setDelFlag(boolean delFlag) {
        this.delFlag = delFlag;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public int getHrType() {
        return hrType;
    }

    public void setHrType(int hrType) {
        this.hrType = hrType;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    /**
     * Returns the boxed value as stored, null included, with no fallback to false.
     */
    public Boolean getWatermark() {
        return watermark;
    }

    public void setWatermark(Boolean watermark) {
        this.watermark = watermark;
    }
}
