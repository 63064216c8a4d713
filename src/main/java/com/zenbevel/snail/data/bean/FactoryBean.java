/*
 * Bean for one factory record: id, name, number, navigation id, logo and introduction URLs,
 * status, address, city id, a count and a date, all held as Strings with plain accessors.
 */
package com.zenbevel.snail.data.bean;

import com.briribex.common.bean.BaseBean;

public class FactoryBean extends BaseBean {

    private String fid;//: 工厂id
    private String factname;//: 工厂名
    private String factno;//: 工厂编号
    /**
     * navid is a String here but an int in EcNavigateBean, so matching the two needs a parse, for
     * example "12" to 12.
     */
    private String navid;//: 导航对应ID
    private String logourl;//: 工厂logo url
    private String factintro;//: 工厂简介
    private String factintrourl;//: 工厂详细介绍 url
    /**
     * Status is text, so test it with "0".equals(status); the note gives 0 for shown and 1 for
     * hidden.
     */
    private String status;//0正常显示，1不显示

    private String address;
    private String cityid;
    /**
     * nums is text, so text order puts "10" before "9", and arithmetic needs parsing first.
     */
    private String nums;
    /**
     * actdate is stored as given; no date format is enforced.
     */
    private String actdate;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFactname() {
        return factname;
    }

    public void setFactname(String factname) {
        this.factname = factname;
    }

    public String getFactno() {
        return factno;
    }

    public void setFactno(String factno) {
        this.factno = factno;
    }

    public String getNavid() {
        return navid;
    }

    public void setNavid(String navid) {
        this.navid = navid;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getFactintro() {
        return factintro;
    }

    public void setFactintro(String factintro) {
        this.factintro = factintro;
    }

    public String getFactintrourl() {
        return factintrourl;
    }

    public void setFactintrourl(String factintrourl) {
        this.factintrourl = factintrourl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getActdate() {
        return actdate;
    }

    public void setActdate(String actdate) {
        this.actdate = actdate;
    }
}
