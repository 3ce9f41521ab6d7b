/*
 * Exposes only getters over private fields, with no setters or constructors, so the values come
 * solely from whatever fills the fields. The nested Tenant and MqAccount classes are likewise
 * read-only from outside.
 */
package com.rallanix.main.ui.login.entity;

/**
 * data of api/login and api/loginByMobile: the session token, the tenant signed in to and the
 * account of the chat (mq) server.
 */
public class Login {

    private String token;

    private Tenant tenant;

    private MqAccount mqAccount;

    public String getToken() {
        return token;
    }

    public Tenant getTenant() {
        return tenant;
    }

    public MqAccount getMqAccount() {
        return mqAccount;
    }

    /**
     * 租户
     */
    public static class Tenant {

        private String id;

        private String name;

        //是否显示水印
        private boolean watermark;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * A primitive, so it reads false when the field was never set.
         */
        public boolean getWatermark() {
            return watermark;
        }
    }

    /**
     * 聊天服务器账号
     */
    public static class MqAccount {

        private String host;

        /**
         * Kept as an int; LoginActivity turns it into text before storing it.
         */
        private int port;

        private String username;

        private String password;

        public String getHost() {
            return host;
        }

        public int getPort() {
            return port;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }
}
