/*
 * Entity holding two course lists, kid and edu, each starting empty.
 */
package com.nortetix.online.bean;

import java.util.ArrayList;
import java.util.List;

public class Classes extends Entity implements ListEntity<Course> {
    private List<Course> kid = new ArrayList<>();
    private List<Course> edu = new ArrayList<>();

    public List<Course> getKid() {
        return kid;
    }

    public void setKid(List<Course> kid) {
        this.kid = kid;
    }

    public List<Course> getEdu() {
        return edu;
    }

    public void setEdu(List<Course> edu) {
        this.edu = edu;
    }

    /**
     * As a ListEntity it exposes only the kid list; edu is read through getEdu.
     */
    @Override
    public List<Course> getList() {
        return kid;
    }
}
