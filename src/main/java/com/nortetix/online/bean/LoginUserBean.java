/*
 * Logged-in user entity: account and student ids as longs, an access token, student and account
 * names, mobile, avatar, a register string and an int sex, each stored unchanged by plain getters
 * and setters.
 */
package com.nortetix.online.bean;

public class LoginUserBean extends Entity {

    /**
     * A long, like student_id, so ids beyond the int range still fit.
     */
    private long account_id;
    private String access_token;
    private String student_name;
    private String account_name;
    private String mobile;
    private String avatar;
    private long student_id;
    private String register;
    private int sex;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public long getAccount_id() {
        return account_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public long getStudent_id() {
        return student_id;
    }

    public void setStudent_id(long student_id) {
        this.student_id = student_id;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Builds the text from all nine fields in declaration order, quoting the string fields and
     * leaving the numbers bare.
     */
    @Override
    public String toString() {
        return "LoginUserBean{" +
                "account_id=" + account_id +
                ", access_token='" + access_token + '\'' +
                ", student_name='" + student_name + '\'' +
                ", account_name='" + account_name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", avatar='" + avatar + '\'' +
                ", student_id=" + student_id +
                ", register='" + register + '\'' +
                ", sex=" + sex +
                '}';
    }
}
