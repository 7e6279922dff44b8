/*
 * One course from the student's course list, built by MyCourseActivity through JsonUtils.parseList
 * from the reply's data. It holds the course name, the day, an int week, the begin and end times,
 * and the teacher's name, avatar and QR-code value, plus a teaching-way value. All of these except
 * week are kept as the strings received.
 */
package com.nortetix.online.bean;

/**
 * A course of the student (my_courses).
 */
public class MyCourse extends Entity {
    private String course_name;
    private String begin_day;
    /**
     * The only numeric field, so it is 0 when the value is absent; every string field is null
     * instead.
     */
    private int week;
    private String begin_time;
    private String end_time;
    private String teacher_name;
    private String teacher_avatar;
    private String teaching_way;
    /**
     * Kept as text. MyCourseActivity's QR-code dialog loads a URL string into an image through
     * Glide.
     */
    private String teacher_qr_code;

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getBegin_day() {
        return begin_day;
    }

    public void setBegin_day(String begin_day) {
        this.begin_day = begin_day;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public String getTeaching_way() {
        return teaching_way;
    }

    public void setTeaching_way(String teaching_way) {
        this.teaching_way = teaching_way;
    }

    public String getTeacher_qr_code() {
        return teacher_qr_code;
    }

    public void setTeacher_qr_code(String teacher_qr_code) {
        this.teacher_qr_code = teacher_qr_code;
    }
}
