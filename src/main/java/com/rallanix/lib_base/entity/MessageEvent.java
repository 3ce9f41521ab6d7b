/*
 * Serializable event payload carrying message content, with a conversation type and id that only
 * the three-argument constructor sets.
 */
package com.rallanix.lib_base.entity;

import java.io.Serializable;

public class MessageEvent implements Serializable {

    public String conversationType;
    public String id;

    public String content;

    public MessageEvent(String content) {
        this.content = content;
    }

    public MessageEvent(String conversationType, String id, String content) {
        this.conversationType = conversationType;
        this.id = id;
        this.content = content;
    }

}
