/*
 * Bean for one navigation entry: its id and parent id, a sort index, a display name and target
 * URL, and three integer status codes, each with a plain getter and setter.
 */
package com.zenbevel.snail.data.bean;

import com.briribex.common.bean.BaseBean;

public class EcNavigateBean extends BaseBean {
    private int navid;//: 业务导航ID
    private int parentid;//: 父导航ID
    /**
     * Only a stored number; the class does not implement Comparable, so any ordering by navindex
     * happens in the caller.
     */
    private int navindex;//: 排序序号
    private String navname;//: 导航名称
    private String navurl;//: 导航地址
    /**
     * The setter does not restrict it to 0 or 1.
     */
    private int newflag;//: 新标志（0：正常，1：新）
    private String creator;//: 创建人
    /**
     * Holds seconds per the note; Java millisecond APIs need it multiplied by 1000, so 90 becomes
     * 90000 ms.
     */
    private long timeline;//: 添加时间 秒
    /**
     * The setter stores any int; only 0, 1 and 2 have meanings listed in the note.
     */
    private int viewstat;//: 0-显示 1-不显示 2-可删除
    private int groupexpand;//: 0-无内容时页面展开 1-有内容时页面展开

    public int getNavid() {
        return navid;
    }

    public void setNavid(int navid) {
        this.navid = navid;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public int getNavindex() {
        return navindex;
    }

    public void setNavindex(int navindex) {
        this.navindex = navindex;
    }

    public String getNavname() {
        return navname;
    }

    public void setNavname(String navname) {
        this.navname = navname;
    }

    public String getNavurl() {
        return navurl;
    }

    public void setNavurl(String navurl) {
        this.navurl = navurl;
    }

    public int getNewflag() {
        return newflag;
    }

    public void setNewflag(int newflag) {
        this.newflag = newflag;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public long getTimeline() {
        return timeline;
    }

    public void setTimeline(long timeline) {
        this.timeline = timeline;
    }

    public int getViewstat() {
        return viewstat;
    }

    public void setViewstat(int viewstat) {
        this.viewstat = viewstat;
    }

    public int getGroupexpand() {
        return groupexpand;
    }

    public void setGroupexpand(int groupexpand) {
        this.groupexpand = groupexpand;
    }

}
