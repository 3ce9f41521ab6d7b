/*
 * Task type entity that exposes only its id, through a getter.
 */
package com.rallanix.module_bench.ui.task.entity;

/**
 * 任务类型
 */
public class TaskType {
    private String id;

    public String getId() {
        return id;
    }
}
