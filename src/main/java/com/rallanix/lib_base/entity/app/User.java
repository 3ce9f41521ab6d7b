package com.rallanix.lib_base.entity.app;

/**
 * Current user as api/sys/user/info returns it. No field is read by the app yet.
 */
public class User {
}
