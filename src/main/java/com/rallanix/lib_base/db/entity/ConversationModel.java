package com.rallanix.lib_base.db.entity;

import com.rallanix.lib_base.helper.UserHelper;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ConversationModel {

    @Id
    private Long m_id;

    /**
     * id
     */
    private String id;
    /**
     * avatar
     */
    private String avatar;
    /**
     * name
     */
    private String name;
    /**
     * content
     */
    private String content;
    /**
     * type
     */
    private String type;
    /**
     * personIds
     */
    private String personIds;
    /**
     * leaderId
     */
    private String leaderId;
    /**
     * sendTime
     */
    private Long sendTime;
    /**
     * 小角标
     */
    private int badgeNum;

    private String tenantId;

    private String createId;

    public ConversationModel(String type,String id,String name,String content,int badgeNum){

        this.type = type;
        this.id = id;
        this.name = name;
        this.content = content;
        this.badgeNum = badgeNum;
        this.sendTime = 0L;

        this.createId = UserHelper.getInstance().getMemberId();
        this.tenantId = UserHelper.getInstance().getTenantId();

    }

    @Generated(hash = 42446513)
    public ConversationModel(Long m_id, String id, String avatar, String name, String content, String type, String personIds,
            String leaderId, Long sendTime, int badgeNum, String tenantId, String createId) {
        this.m_id = m_id;
        this.id = id;
        this.avatar = avatar;
        this.name = name;
        this.content = content;
        this.type = type;
        this.personIds = personIds;
        this.leaderId = leaderId;
        this.sendTime = sendTime;
        this.badgeNum = badgeNum;
        this.tenantId = tenantId;
        this.createId = createId;
    }
    @Generated(hash = 1147227819)
    public ConversationModel() {
    }
    public Long getM_id() {
        return this.m_id;
    }
    public void setM_id(Long m_id) {
        this.m_id = m_id;
    }
    public String getId() {
        return this.id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getAvatar() {
        return this.avatar;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getContent() {
        return this.content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getType() {
        return this.type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getPersonIds() {
        return this.personIds;
    }
    public void setPersonIds(String personIds) {
        this.personIds = personIds;
    }
    public String getLeaderId() {
        return this.leaderId;
    }
    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }
    public Long getSendTime() {
        return this.sendTime;
    }
    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }
    public int getBadgeNum() {
        return this.badgeNum;
    }
    public void setBadgeNum(int badgeNum) {
        this.badgeNum = badgeNum;
    }
    public String getTenantId() {
        return this.tenantId;
    }
    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
    public String getCreateId() {
        return this.createId;
    }
    public void setCreateId(String createId) {
        this.createId = createId;
    }


}
