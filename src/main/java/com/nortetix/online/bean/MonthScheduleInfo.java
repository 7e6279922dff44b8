/*
 * Five string values for one lesson: the day, the course, the teacher's name and avatar, and the
 * school address. Unlike MyCourse, it has no begin and end times or weekday number, and nothing
 * here parses the day text.
 */
package com.nortetix.online.bean;

/**
 * A lesson of a learning-centre class (timetables/center).
 */
public class MonthScheduleInfo extends Entity {
    private String begin_day;
    private String course_name;
    private String teacher_name;
    private String school_address;
    private String teacher_avatar;

    public String getBegin_day() {
        return begin_day;
    }

    public void setBegin_day(String begin_day) {
        this.begin_day = begin_day;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getSchool_address() {
        return school_address;
    }

    public void setSchool_address(String school_address) {
        this.school_address = school_address;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }
}
