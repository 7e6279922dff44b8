/*
 * User record with account id, account name and mobile, all strings; the accessors use underscore
 * names over camelCase fields.
 */
package com.nortetix.online.bean;

public class User {

    private String accountId;
    private String  accountName;
    private String mobile;

    public String getAccount_id() {
        return accountId;
    }

    public void setAccount_id(String accountId) {
        this.accountId = accountId;
    }

    public String getAccount_name() {
        return accountName;
    }

    public void setAccount_name(String accountName) {
        this.accountName = accountName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
