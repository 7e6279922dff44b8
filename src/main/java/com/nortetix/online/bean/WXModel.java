/*
 * Key and value strings exposed through getters only.
 */
package com.nortetix.online.bean;

public class WXModel {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }


}
