/*
 * Serializable holder for the student's int grade_id, which is 0 until set.
 */
package com.nortetix.online.bean;

/**
 * The student's own values (account/info).
 */
public class Student extends Entity {
    private int grade_id;

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }
}
