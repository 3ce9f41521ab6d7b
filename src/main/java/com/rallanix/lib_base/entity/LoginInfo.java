package com.rallanix.lib_base.entity;

import com.rallanix.lib_base.db.entity.DeptModel;

import java.util.List;

/**
 * The signed-in user as api/loginInfo returns it: account, member id, name, avatar path, the
 * department (may be null) and the tenants the user belongs to.
 */
public class LoginInfo {

    private String account;
    private String id;
    private String name;
    private String icon;
    /**
     * Uses the DEPT_MODEL entity class, so a department can be stored as a row without converting
     * it.
     */
    private DeptModel deptInfo;
    /**
     * Stays null when the response has no tenantInfos, so check it before iterating.
     */
    private List<TenantInfos> tenantInfos;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public DeptModel getDeptInfo() {
        return deptInfo;
    }

    public void setDeptInfo(DeptModel deptInfo) {
        this.deptInfo = deptInfo;
    }

    public List<TenantInfos> getTenantInfos() {
        return tenantInfos;
    }

    public void setTenantInfos(List<TenantInfos> tenantInfos) {
        this.tenantInfos = tenantInfos;
    }
}
