package com.rallanix.module_bench.ui.task.entity;

/**
 * 任务
 * finish is a primitive, so a row the server sends without it reads as not finished.
 */
public class Task {
    private String id;
    private String name;
    private String createTime;
    /**
     * A missing value reads as false, not null.
     */
    private boolean finish;
    /**
     * Times stay as the server's text; nothing here parses them.
     */
    private String endTime;
    private String typeId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean getFinish() {
        return finish;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTypeId() {
        return typeId;
    }
}
