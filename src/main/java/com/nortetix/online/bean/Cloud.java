/*
 * Entity with an acc_id string, an acc_token string and an int account_id, each kept as given.
 */
package com.nortetix.online.bean;

public class Cloud extends Entity {
    private String acc_id;
    private String acc_token;
    private int account_id;

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public String getAcc_id() {
        return acc_id;
    }

    public void setAcc_id(String acc_id) {
        this.acc_id = acc_id;
    }

    public String getAcc_token() {
        return acc_token;
    }

    public void setAcc_token(String acc_token) {
        this.acc_token = acc_token;
    }
}
