package com.rallanix.module_contacts.ui.dept.entity;

/**
 * 部门 - 人员 列表的一行
 * type "0" is a department row and "1" a person row; leaderType 1 shows the leader icon.
 */
public class DeptPerson {
    //部门或人员id
    private String id;
    //名称
    private String name;
    //头像
    private String icon;
    //类型 0:部门 1:人员
    private String type;
    //描述
    private String content;
    //负责人标记
    private int leaderType;

    /**
     * type is text and leaderType a number, so compare type with "0" or "1" as strings and
     * leaderType numerically.
     */
    public DeptPerson(String id, String name, String icon, String type, String content, int leaderType) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.content = content;
        this.leaderType = leaderType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getLeaderType() {
        return leaderType;
    }
}
