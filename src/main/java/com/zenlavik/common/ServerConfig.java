/*
 * Holds process-wide server settings in one eagerly created instance: host, web URL, token, debug
 * flag and timeout, each kept in a plain field behind its accessors.
 */
package com.zenlavik.common;

import android.text.TextUtils;

public class ServerConfig {

    private static final ServerConfig INSTANCE = new ServerConfig();

    private String host;

    private String token;

    private boolean debug;

    private ServerConfig() {

    }

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public String getHost() {
        // A null or empty host falls back to a fixed default, so callers never get an empty host;
        // getWebUrl follows the same rule.
        if (TextUtils.isEmpty(host)) {
            return "link.shop.example";
        }
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getToken() {
        // A null token reads as an empty string, so callers need no null check.
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    private String webUrl;

    public String getWebUrl() {
        if (TextUtils.isEmpty(webUrl)) {
            return "https://mp.shop.example/";
        }
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    private int timeout;

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
