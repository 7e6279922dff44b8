/*
 * Serializable record of one classmate with four string values: student id, name, avatar and
 * acc_id. The student id is text here, just as AppContext stores its own student_id. Every field
 * stays null until its setter is called.
 */
package com.nortetix.online.bean;

/**
 * A student of a class, with the IM account of the family.
 */
public class Contact extends Entity {
    private String student_id;
    private String student_name;
    private String avatar;
    private String acc_id;

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAcc_id() {
        return acc_id;
    }

    public void setAcc_id(String acc_id) {
        this.acc_id = acc_id;
    }
}
