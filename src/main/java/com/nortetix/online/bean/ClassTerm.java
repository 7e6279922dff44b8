/*
 * Serializable pair of a term's int id and its name, with plain accessors named after the
 * snake_case fields.
 */
package com.nortetix.online.bean;

/**
 * A term of the online courses.
 */
public class ClassTerm extends Entity {
    private int term_id;
    private String term_name;

    public int getTerm_id() {
        return term_id;
    }

    public void setTerm_id(int term_id) {
        this.term_id = term_id;
    }

    public String getTerm_name() {
        return term_name;
    }

    public void setTerm_name(String term_name) {
        this.term_name = term_name;
    }
}
