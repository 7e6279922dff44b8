/*
 * Region entry with a numeric id, a name and a list of child Area entries.
 */
package com.nortetix.online.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全国选区市
 */

public class City {
    /**
     * region_id : 652
     * region_name : 北京
     * children : [{"region_id":655,"region_name":"北京"}]
     */


    private long regionId;
    private String regionName;
    /**
     * Starts as an empty list, so getChildren returns non-null until setChildren replaces it,
     * possibly with null.
     */
    private List<Area> children = new ArrayList<>();


    public long getRegion_id() {
        return regionId;
    }

    public void setRegion_id(long regionId) {
        this.regionId = regionId;
    }

    public String getRegion_name() {
        return regionName;
    }

    public void setRegion_name(String regionName) {
        this.regionName = regionName;
    }

    public List<Area> getChildren() {
        return children;
    }

    public void setChildren(List<Area> children) {
        this.children = children;
    }

}
