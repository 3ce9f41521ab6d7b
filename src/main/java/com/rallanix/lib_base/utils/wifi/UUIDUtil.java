package com.rallanix.lib_base.utils.wifi;

import java.util.UUID;

/**
 * Random device id, made once at first start and kept by the caller.
 */
public class UUIDUtil {

    public static String getUUID() {
        // Random version 4 UUID, 36 characters with hyphens, and a new one on every call.
        return UUID.randomUUID().toString();
    }
}
