/*
 * Data holder for one organisation member, with 63 String fields and one int and no logic beyond
 * constructors and accessors. An instance comes from the full constructor, which takes every
 * field, from the four-argument one for entries the app makes, or from the empty one plus setters.
 * greenDAO maps each field to a column, so adding, removing or renaming a field changes the table
 * layout. The full constructor's parameter list must then change with it.
 */
package com.rallanix.lib_base.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * A member of the organisation, stored in PERSON_MODEL and parsed from api/person/list. The field
 * order is the column order of PersonModelDao. letters (the index letter in the contacts list) is
 * public because the list code reads and writes it directly; bdIcon is a local drawable id for
 * rows the app adds itself (the department entry).
 */
@Entity
public class PersonModel {

    /**
     * The string id is the primary key. Entries built with the short constructor pass their own
     * id, so it shares the key space with ids from the server.
     */
    @Id
    private String id;
    /**
     * getLetters and setLetters reach this same field, so a direct write and a setter call have
     * the same effect. It is stored in its column like any other field.
     */
    public String letters;
    /**
     * Stored exactly as given; nothing in this class derives pinyin from name, or letters from
     * pinyin.
     */
    private String pinyin;
    private String mobile;
    private String account;
    private String name;
    private String code;
    private String icCard;
    private String positionVal;
    private String positionType;
    private String icon;
    /**
     * A single department id as text. multiDeptIds below is a separate field, and this class does
     * not keep the two in step.
     */
    private String deptId;
    private String hrType;
    /**
     * Flag-like fields such as superFlag, loginEnable, hideStatus and marriedFlag are strings, not
     * booleans, so null, "" and "0" are three different values to a caller.
     */
    private String superFlag;
    private String loginEnable;
    private String servingState;
    private String identityNo;
    private String socStatus;
    private String socFirstFlag;
    private String socCardFlag;
    /**
     * Date fields such as socStartDate, enterDate and birthday are plain text in whatever format
     * the source sent. Ordering them as text only works for a fixed-width form such as yyyy-MM-dd.
     */
    private String socStartDate;
    private String housingState;
    private String housingStartDate;
    private String enterDate;
    private String servingPactDate;
    private String servingPactDateEnd;
    private String formalDate;
    private String formalStatus;
    private String hideStatus;
    private String remark;
    private String emerName;
    private String emerRelate;
    private String emerMobile;
    /**
     * The spelling emerWorksapce is used as it stands in the getter, setter, constructor parameter
     * and mapped column, so changing it changes the table layout.
     */
    private String emerWorksapce;
    private String emerAddress;
    private String localType;
    private String houseType;
    private String nation;
    private String national;
    private String nativePlace;
    private String nativeAddress;
    private String currAddress;
    private String politicsStatus;
    private String marriedFlag;
    private String gender;
    private String birthday;
    private String eduSchool;
    private String homeCall;
    private String orgRegistCode;
    private String eduLevel;
    private String eduProfession;
    private String ymToken;
    /**
     * createTime and updateTime are kept as text and never parsed here.
     */
    private String createTime;
    private String createBy;
    private String updateTime;
    private String updateBy;
    private String tenantId;
    private String searchValue;
    /**
     * multiDeptIds, roleIds and authorIds each hold their ids in one string; splitting it is left
     * to callers.
     */
    private String multiDeptIds;
    private String roleIds;
    private String loadChildDept;
    private String authorList;
    private String authorIds;
    @NotNull
    private int bdIcon;

    /**
     * An entry the app adds to the contacts list itself, shown with a local icon.
     */
    public PersonModel(String id, String name, int bdIcon, String letters) {
        // The other 60 fields stay null, so reading mobile or deptId from such an entry gives
        // null.
        this.id = id;
        this.name = name;
        this.bdIcon = bdIcon;
        this.letters = letters;
    }

    /**
     * Takes all 64 fields in declaration order, id first and bdIcon last. With 63 String
     * parameters in a row, a shifted argument still compiles but lands in the wrong field.
     */
    public PersonModel(String id, String letters, String pinyin, String mobile, String account,
            String name, String code, String icCard, String positionVal, String positionType,
            String icon, String deptId, String hrType, String superFlag, String loginEnable,
            String servingState, String identityNo, String socStatus, String socFirstFlag,
            String socCardFlag, String socStartDate, String housingState, String housingStartDate,
            String enterDate, String servingPactDate, String servingPactDateEnd, String formalDate,
            String formalStatus, String hideStatus, String remark, String emerName,
            String emerRelate, String emerMobile, String emerWorksapce, String emerAddress,
            String localType, String houseType, String nation, String national, String nativePlace,
            String nativeAddress, String currAddress, String politicsStatus, String marriedFlag,
            String gender, String birthday, String eduSchool, String homeCall, String orgRegistCode,
            String eduLevel, String eduProfession, String ymToken, String createTime,
            String createBy, String updateTime, String updateBy, String tenantId,
            String searchValue, String multiDeptIds, String roleIds, String loadChildDept,
            String authorList, String authorIds, int bdIcon) {
        // Each parameter is assigned as it is, with no null check or conversion.
        this.id = id;
        this.letters = letters;
        this.pinyin = pinyin;
        this.mobile = mobile;
        this.account = account;
        this.name = name;
        this.code = code;
        this.icCard = icCard;
        this.positionVal = positionVal;
        this.positionType = positionType;
        this.icon = icon;
        this.deptId = deptId;
        this.hrType = hrType;
        this.superFlag = superFlag;
        this.loginEnable = loginEnable;
        this.servingState = servingState;
        this.identityNo = identityNo;
        this.socStatus = socStatus;
        this.socFirstFlag = socFirstFlag;
        this.socCardFlag = socCardFlag;
        this.socStartDate = socStartDate;
        this.housingState = housingState;
        this.housingStartDate = housingStartDate;
        this.enterDate = enterDate;
        this.servingPactDate = servingPactDate;
        this.servingPactDateEnd = servingPactDateEnd;
        this.formalDate = formalDate;
        this.formalStatus = formalStatus;
        this.hideStatus = hideStatus;
        this.remark = remark;
        this.emerName = emerName;
        this.emerRelate = emerRelate;
        this.emerMobile = emerMobile;
        this.emerWorksapce = emerWorksapce;
        this.emerAddress = emerAddress;
        this.localType = localType;
        this.houseType = houseType;
        this.nation = nation;
        this.national = national;
        this.nativePlace = nativePlace;
        this.nativeAddress = nativeAddress;
        this.currAddress = currAddress;
        this.politicsStatus = politicsStatus;
        this.marriedFlag = marriedFlag;
        this.gender = gender;
        this.birthday = birthday;
        this.eduSchool = eduSchool;
        this.homeCall = homeCall;
        this.orgRegistCode = orgRegistCode;
        this.eduLevel = eduLevel;
        this.eduProfession = eduProfession;
        this.ymToken = ymToken;
        this.createTime = createTime;
        this.createBy = createBy;
        this.updateTime = updateTime;
        this.updateBy = updateBy;
        this.tenantId = tenantId;
        this.searchValue = searchValue;
        this.multiDeptIds = multiDeptIds;
        this.roleIds = roleIds;
        this.loadChildDept = loadChildDept;
        this.authorList = authorList;
        this.authorIds = authorIds;
        this.bdIcon = bdIcon;
    }

    /**
     * Every String field starts null and bdIcon starts 0 until the setters fill them.
     */
    public PersonModel() {
    }

    /**
     * The accessors below follow the field order and do no checks or conversion; every getter
     * except getBdIcon may return null.
     */
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the same value as reading the public letters field directly.
     */
    public String getLetters() {
        return this.letters;
    }

    /**
     * Has the same effect as assigning the public letters field.
     */
    public void setLetters(String letters) {
        this.letters = letters;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIcCard() {
        return this.icCard;
    }

    public void setIcCard(String icCard) {
        this.icCard = icCard;
    }

    public String getPositionVal() {
        return this.positionVal;
    }

    public void setPositionVal(String positionVal) {
        this.positionVal = positionVal;
    }

    public String getPositionType() {
        return this.positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getHrType() {
        return this.hrType;
    }

    public void setHrType(String hrType) {
        this.hrType = hrType;
    }

    public String getSuperFlag() {
        return this.superFlag;
    }

    public void setSuperFlag(String superFlag) {
        this.superFlag = superFlag;
    }

    public String getLoginEnable() {
        return this.loginEnable;
    }

    public void setLoginEnable(String loginEnable) {
        this.loginEnable = loginEnable;
    }

    public String getServingState() {
        return this.servingState;
    }

    public void setServingState(String servingState) {
        this.servingState = servingState;
    }

    public String getIdentityNo() {
        return this.identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public String getSocStatus() {
        return this.socStatus;
    }

    public void setSocStatus(String socStatus) {
        this.socStatus = socStatus;
    }

    public String getSocFirstFlag() {
        return this.socFirstFlag;
    }

    public void setSocFirstFlag(String socFirstFlag) {
        this.socFirstFlag = socFirstFlag;
    }

    public String getSocCardFlag() {
        return this.socCardFlag;
    }

    public void setSocCardFlag(String socCardFlag) {
        this.socCardFlag = socCardFlag;
    }

    public String getSocStartDate() {
        return this.socStartDate;
    }

    public void setSocStartDate(String socStartDate) {
        this.socStartDate = socStartDate;
    }

    public String getHousingState() {
        return this.housingState;
    }

    public void setHousingState(String housingState) {
        this.housingState = housingState;
    }

    public String getHousingStartDate() {
        return this.housingStartDate;
    }

    public void setHousingStartDate(String housingStartDate) {
        this.housingStartDate = housingStartDate;
    }

    public String getEnterDate() {
        return this.enterDate;
    }

    public void setEnterDate(String enterDate) {
        this.enterDate = enterDate;
    }

    public String getServingPactDate() {
        return this.servingPactDate;
    }

    public void setServingPactDate(String servingPactDate) {
        this.servingPactDate = servingPactDate;
    }

    public String getServingPactDateEnd() {
        return this.servingPactDateEnd;
    }

    public void setServingPactDateEnd(String servingPactDateEnd) {
        this.servingPactDateEnd = servingPactDateEnd;
    }

    public String getFormalDate() {
        return this.formalDate;
    }

    public void setFormalDate(String formalDate) {
        this.formalDate = formalDate;
    }

    public String getFormalStatus() {
        return this.formalStatus;
    }

    public void setFormalStatus(String formalStatus) {
        this.formalStatus = formalStatus;
    }

    public String getHideStatus() {
        return this.hideStatus;
    }

    public void setHideStatus(String hideStatus) {
        this.hideStatus = hideStatus;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEmerName() {
        return this.emerName;
    }

    public void setEmerName(String emerName) {
        this.emerName = emerName;
    }

    public String getEmerRelate() {
        return this.emerRelate;
    }

    public void setEmerRelate(String emerRelate) {
        this.emerRelate = emerRelate;
    }

    public String getEmerMobile() {
        return this.emerMobile;
    }

    public void setEmerMobile(String emerMobile) {
        this.emerMobile = emerMobile;
    }

    /**
     * Keeps the emerWorksapce spelling of its field.
     */
    public String getEmerWorksapce() {
        return this.emerWorksapce;
    }

    public void setEmerWorksapce(String emerWorksapce) {
        this.emerWorksapce = emerWorksapce;
    }

    public String getEmerAddress() {
        return this.emerAddress;
    }

    public void setEmerAddress(String emerAddress) {
        this.emerAddress = emerAddress;
    }

    public String getLocalType() {
        return this.localType;
    }

    public void setLocalType(String localType) {
        this.localType = localType;
    }

    public String getHouseType() {
        return this.houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getNation() {
        return this.nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNational() {
        return this.national;
    }

    public void setNational(String national) {
        this.national = national;
    }

    public String getNativePlace() {
        return this.nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getNativeAddress() {
        return this.nativeAddress;
    }

    public void setNativeAddress(String nativeAddress) {
        this.nativeAddress = nativeAddress;
    }

    public String getCurrAddress() {
        return this.currAddress;
    }

    public void setCurrAddress(String currAddress) {
        this.currAddress = currAddress;
    }

    public String getPoliticsStatus() {
        return this.politicsStatus;
    }

    public void setPoliticsStatus(String politicsStatus) {
        this.politicsStatus = politicsStatus;
    }

    public String getMarriedFlag() {
        return this.marriedFlag;
    }

    public void setMarriedFlag(String marriedFlag) {
        this.marriedFlag = marriedFlag;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEduSchool() {
        return this.eduSchool;
    }

    public void setEduSchool(String eduSchool) {
        this.eduSchool = eduSchool;
    }

    public String getHomeCall() {
        return this.homeCall;
    }

    public void setHomeCall(String homeCall) {
        this.homeCall = homeCall;
    }

    public String getOrgRegistCode() {
        return this.orgRegistCode;
    }

    public void setOrgRegistCode(String orgRegistCode) {
        this.orgRegistCode = orgRegistCode;
    }

    public String getEduLevel() {
        return this.eduLevel;
    }

    public void setEduLevel(String eduLevel) {
        this.eduLevel = eduLevel;
    }

    public String getEduProfession() {
        return this.eduProfession;
    }

    public void setEduProfession(String eduProfession) {
        this.eduProfession = eduProfession;
    }

    public String getYmToken() {
        return this.ymToken;
    }

    public void setYmToken(String ymToken) {
        this.ymToken = ymToken;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateBy() {
        return this.createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateBy() {
        return this.updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getSearchValue() {
        return this.searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getMultiDeptIds() {
        return this.multiDeptIds;
    }

    public void setMultiDeptIds(String multiDeptIds) {
        this.multiDeptIds = multiDeptIds;
    }

    public String getRoleIds() {
        return this.roleIds;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    public String getLoadChildDept() {
        return this.loadChildDept;
    }

    public void setLoadChildDept(String loadChildDept) {
        this.loadChildDept = loadChildDept;
    }

    public String getAuthorList() {
        return this.authorList;
    }

    public void setAuthorList(String authorList) {
        this.authorList = authorList;
    }

    public String getAuthorIds() {
        return this.authorIds;
    }

    public void setAuthorIds(String authorIds) {
        this.authorIds = authorIds;
    }

    /**
     * Returns 0 unless a constructor or setBdIcon gave another value.
     */
    public int getBdIcon() {
        return this.bdIcon;
    }

    /**
     * Sets the drawable id held in the bdIcon column.
     */
    public void setBdIcon(int bdIcon) {
        this.bdIcon = bdIcon;
    }

}
