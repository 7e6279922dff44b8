/*
 * Serializable pair of a subject's int id and its name, with plain accessors that keep the fields'
 * snake_case names; the id is 0 until set.
 */
package com.nortetix.online.bean;

/**
 * A subject of the online courses.
 */
public class ClassSubject extends Entity {
    private int subject_id;
    private String subject_name;

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }
}
