/*
 * Region entry with a numeric id and a name; the accessor names use underscores while the fields
 * are camelCase.
 */
package com.nortetix.online.bean;

/**
 * 全国选区市
 */

public class Area {

    /**
     * region_id : 658
     * region_name : 西藏
     */

    private long regionId;
    private String regionName;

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
}
