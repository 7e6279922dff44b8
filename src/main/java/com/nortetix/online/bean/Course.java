/*
 * Course entity: class name, a long class id, an int course type id and an int student quantity.
 */
package com.nortetix.online.bean;

/**
 * 返回课程列表
 */
public class Course extends Entity {
    private String class_name;
    private long class_id;

    public int getCourse_type_id() {
        return course_type_id;
    }

    public void setCourse_type_id(int course_type_id) {
        this.course_type_id = course_type_id;
    }

    /**
     * Declared after its accessors, and an int unlike the long class_id.
     */
    private int course_type_id;
    private int student_quantity;

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public long getClass_id() {
        return class_id;
    }

    public void setClass_id(long class_id) {
        this.class_id = class_id;
    }

    public int getStudent_quantity() {
        return student_quantity;
    }

    public void setStudent_quantity(int student_quantity) {
        this.student_quantity = student_quantity;
    }
}
