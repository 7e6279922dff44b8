/*
 * Moment entity: an id, the teacher's avatar, name and comments, an int like flag, a like count, a
 * created_at time as a long, and a photo list exposed as a ListEntity of Photo.
 */
package com.nortetix.online.bean;

import java.util.ArrayList;
import java.util.List;

public class Moment extends Entity implements ListEntity<Photo> {
    private int class_moment_id;
    private String teacher_avatar;
    private String teacher_name;
    private String teacher_comments;

    public int getIs_likes() {
        return is_likes;
    }

    public void setIs_likes(int is_likes) {
        this.is_likes = is_likes;
    }

    private int is_likes;

    public int getClass_moment_id() {
        return class_moment_id;
    }

    public void setClass_moment_id(int class_moment_id) {
        this.class_moment_id = class_moment_id;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_comments() {
        return teacher_comments;
    }

    public void setTeacher_comments(String teacher_comments) {
        this.teacher_comments = teacher_comments;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    /**
     * A long, declared after its accessors like likes and photo.
     */
    private long created_at;
    private int likes;

    public List<Photo> getPhoto() {
        return photo;
    }

    public void setPhoto(List<Photo> photo) {
        this.photo = photo;
    }

    /**
     * Photos数组
     */
    private List<Photo> photo = new ArrayList<>();

    /**
     * Returns the same list as getPhoto, so a change made through either one is shared.
     */
    @Override
    public List<Photo> getList() {
        return photo;
    }
}
