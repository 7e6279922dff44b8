/*
 * A region with a long id, a name and a list of City children that starts empty. It is neither an
 * Entity nor Serializable.
 */
package com.nortetix.online.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全国选区省 (assets/region.json): a province with its cities.
 */
public class Province {
    private long regionId;
    private String regionName;
    private List<City> children = new ArrayList<>();

    /**
     * The accessors are named region_id and region_name while the fields are regionId and
     * regionName, so anything that reads properties through getters and setters sees the
     * snake_case names.
     */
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

    public List<City> getChildren() {
        return children;
    }

    public void setChildren(List<City> children) {
        this.children = children;
    }
}
