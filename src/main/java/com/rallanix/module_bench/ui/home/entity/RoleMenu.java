package com.rallanix.module_bench.ui.home.entity;

/**
 * 角色菜单权限
 * menuCodes holds the role's menu codes separated by commas, e.g. "announce,approval".
 */
public class RoleMenu {
    /**
     * Check a code by splitting on commas, because a substring test can match a longer code.
     */
    private String menuCodes;

    public String getMenuCodes() {
        return menuCodes;
    }
}
