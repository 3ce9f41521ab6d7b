/*
 * greenDAO entity for a chat message row, keyed by a string id. It links to its conversation,
 * creator and tenant only through id strings and holds no message text.
 */
package com.rallanix.lib_base.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A chat message of conversation convId, kept for the member (createId) and tenant that received
 * it; sendTime is in milliseconds.
 */
@Entity
public class ChatModel {

    @Id
    private String id;

    private String convId;

    private String createId;

    private String tenantId;

    /**
     * A boxed Long, so a missing time stays null instead of becoming 0.
     */
    private Long sendTime;

    /**
     * The first four parameters are all strings; a swapped pair still compiles but lands in the
     * wrong columns.
     */
    public ChatModel(String id, String convId, String createId, String tenantId, Long sendTime) {
        this.id = id;
        this.convId = convId;
        this.createId = createId;
        this.tenantId = tenantId;
        this.sendTime = sendTime;
    }

    /**
     * Empty instance whose fields are all null until the setters fill them.
     */
    public ChatModel() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConvId() {
        return this.convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public String getCreateId() {
        return this.createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public Long getSendTime() {
        return this.sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

}
