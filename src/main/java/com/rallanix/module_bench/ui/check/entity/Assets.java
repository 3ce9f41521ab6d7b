package com.rallanix.module_bench.ui.check.entity;

/**
 * 盘点资产
 * status is "0" while the asset is not yet stocked; any other value means stocked.
 */
public class Assets {
    private String name;
    private String code;
    private String createTime;
    /**
     * A string, so compare with "0".equals(status), which also treats null as stocked.
     */
    private String status;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }
}
