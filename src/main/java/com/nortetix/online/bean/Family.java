/*
 * Holds three long region ids for province, city and area, each 0 until set. These are ids, not
 * names; Province also keys its regions by a long id.
 */
package com.nortetix.online.bean;

/**
 * The family's region ids (account/info).
 */
public class Family extends Entity {
    private long province_id;
    private long city_id;
    private long area_id;

    public long getProvince_id() {
        return province_id;
    }

    public void setProvince_id(long province_id) {
        this.province_id = province_id;
    }

    public long getCity_id() {
        return city_id;
    }

    public void setCity_id(long city_id) {
        this.city_id = city_id;
    }

    public long getArea_id() {
        return area_id;
    }

    public void setArea_id(long area_id) {
        this.area_id = area_id;
    }
}
