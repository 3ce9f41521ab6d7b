package com.rallanix.lib_base.attach.entity;

/**
 * An uploaded attachment: its id and the stored path.
 */
public class AttachModel {

    /**
     * Filled from the result of AttachService.addAttach.
     */
    private String id;
    private String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
