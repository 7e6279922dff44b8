/*
 * Filter criteria entity holding subject, term and class time lists. Each starts empty, so its
 * getter returns non-null until a setter replaces the list.
 */
package com.nortetix.online.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件内容
 */
public class Criteria extends Entity {
    /**
     * 返回subject列表
     */
    private List<ClassSubject> subjects = new ArrayList<>();
    /**
     * 返回Terms列表
     */
    private List<ClassTerm> terms = new ArrayList<>();
    /**
     * 返回ClassTimes列表
     */
    private List<ClassTime> class_times = new ArrayList<>();

    public List<ClassSubject> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<ClassSubject> subjects) {
        this.subjects = subjects;
    }

    public List<ClassTerm> getTerms() {
        return terms;
    }

    public void setTerms(List<ClassTerm> terms) {
        this.terms = terms;
    }

    public List<ClassTime> getClass_times() {
        return class_times;
    }

    public void setClass_times(List<ClassTime> class_times) {
        this.class_times = class_times;
    }
}
