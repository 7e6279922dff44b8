package com.nortetix.online.net;

/**
 * Server addresses. The base address is the setting {@code nortetix.api.base}
 * (a system property); every API path is put into {@link #apiUrlFormat}.
 */
public class UrlConfig {

    /**
     * The API path is appended right after the base, where %s stands.
     */
    public static String apiUrlFormat = System.getProperty("nortetix.api.base", "http://127.0.0.1:8080/") + "%s";
}
