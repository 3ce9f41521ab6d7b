/*
 * Serializable event holding a single int code; the no-argument constructor leaves it 0.
 */
package com.rallanix.lib_base.entity;

import java.io.Serializable;

public class MqttConnectionEvent implements Serializable {

    public int code;

    public MqttConnectionEvent(){}

    public MqttConnectionEvent(int code) {
        this.code = code;
    }
}
