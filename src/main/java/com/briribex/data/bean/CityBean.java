/*
 * Plain bean for one area level; each entry's parentid refers to another entry's aid.
 */
package com.briribex.data.bean;

/**
 * 省、市、区（县）：编号、名称和上级编号（省的上级为 "0"）
 */
public class CityBean {

    private String aid;
    private String areaname;
    /**
     * Following parentid upward leads from district to city to province, which ends at "0".
     */
    private String parentid;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }
}
