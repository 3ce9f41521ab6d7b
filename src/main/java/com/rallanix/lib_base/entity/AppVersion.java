package com.rallanix.lib_base.entity;

/**
 * Latest published app version: version name, download url, release text (name) and isQ, where
 * 0 means the update may be skipped and anything else forces it.
 */
public class AppVersion {

    private String version;
    private String url;
    private String name;
    /**
     * An int, so when isQ is missing from the response it stays 0 and the update is offered as
     * skippable.
     */
    private int isQ;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsQ() {
        return isQ;
    }

    public void setIsQ(int isQ) {
        this.isQ = isQ;
    }
}
