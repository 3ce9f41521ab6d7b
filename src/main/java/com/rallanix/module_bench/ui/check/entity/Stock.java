package com.rallanix.module_bench.ui.check.entity;

/**
 * 盘点信息
 * status is "0" not started, "1" in progress or "2" done.
 */
public class Stock {
    private String stockedName;
    /**
     * Compared as text; only "0", "1" and "2" are defined.
     */
    private String status;

    public String getStockedName() {
        return stockedName;
    }

    public String getStatus() {
        return status;
    }
}
