/*
 * Selectable dropdown item: a display name, a numeric id, and a selection flag changed through
 * setChoiced.
 */
package com.nortetix.online.bean;

public class DropBean {
    private String name;
    /**
     * 默认为0
     */
    private int id;
    /**
     * 判断是否选中，默认填充false
     */
    private boolean choiced;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isChoiced() {
        return choiced;
    }

    public void setChoiced(boolean choiced) {
        this.choiced = choiced;
    }
}
