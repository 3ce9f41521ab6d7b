/*
 * Read-only holder for one grid menu cell. Id, name, icon resource and badge count come from the
 * constructor, and every field, iconUrl included, is read through a getter.
 */
package com.rallanix.lib_base.view.menu;

/**
 * 宫格菜单项；id 为 "title" 时是分组标题，为 "end" 时是结尾行
 */
public class MenuGridBean {
    private String id;
    private String name;
    private int icon;       // 工程内图标资源
    private String iconUrl; // 服务器图标地址
    private int num;        // 角标数量

    public MenuGridBean(String id, String name, int icon, int num) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.num = num;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getNum() {
        return num;
    }
}
