/*
 * Bean for one project listing: identifiers, name, counts, descriptive texts, URLs for the page
 * and logo, a star level, a navigation id, a display status, a time value and a view count.
 * Getters and setters pass values straight through.
 */
package com.zenbevel.snail.data.bean;

import com.briribex.common.bean.BaseBean;

public class EcProjectBean extends BaseBean {

    private String projid;//: 工厂program，直接用
    private String projname;//: 工厂名
    private int calcnum;//: 计算器个数
    private String copyright;//: 版权所
    private String versioncode;//: 版本号
    private String projurl;//: 跳转地址
    private String logourl;//: 图像地址
    /**
     * lastupdate is kept as text; no date format is parsed or checked here.
     */
    private String lastupdate;//: 最后更新日期
    private String scope;//: 功能范围
    private String author;//: 作者
    private int starlevel;//: 星级
    /**
     * navid is an int here, as in EcNavigateBean, while FactoryBean keeps its navid as a String.
     */
    private int navid;
    /**
     * Only 0 and 1 are described; the setter accepts any int.
     */
    private int projstat;// 0-正常显示 1-不显示
    /**
     * No unit is stated for timeline, unlike the seconds noted in EcNavigateBean.
     */
    private long timeline;

    /**
     * View count with no check in its setter, so negative values are stored as given.
     */
    private int viewnum;


    public String getAuthor() {
        return author;
    }
    public void setAuthor(String author) {
        this.author = author;
    }
    public int getCalcnum() {
        return calcnum;
    }
    public void setCalcnum(int calcnum) {
        this.calcnum = calcnum;
    }
    public String getCopyright() {
        return copyright;
    }
    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }
    public String getLastupdate() {
        return lastupdate;
    }
    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }
    public String getLogourl() {
        return logourl;
    }
    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }
    public int getNavid() {
        return navid;
    }
    public void setNavid(int navid) {
        this.navid = navid;
    }
    public String getProjid() {
        return projid;
    }
    public void setProjid(String projid) {
        this.projid = projid;
    }
    public String getProjname() {
        return projname;
    }
    public void setProjname(String projname) {
        this.projname = projname;
    }
    public int getProjstat() {
        return projstat;
    }
    public void setProjstat(int projstat) {
        this.projstat = projstat;
    }
    public String getProjurl() {
        return projurl;
    }
    public void setProjurl(String projurl) {
        this.projurl = projurl;
    }
    public String getScope() {
        return scope;
    }
    public void setScope(String scope) {
        this.scope = scope;
    }
    public int getStarlevel() {
        return starlevel;
    }
    public void setStarlevel(int starlevel) {
        this.starlevel = starlevel;
    }
    public long getTimeline() {
        return timeline;
    }
    public void setTimeline(long timeline) {
        this.timeline = timeline;
    }
    public String getVersioncode() {
        return versioncode;
    }
    /**
     * The setter is spelled setVersionCode while the field and getter use versioncode, so mappers
     * that match keys to setter names see the property as versionCode, not versioncode.
     */
    public void setVersionCode(String versionCode) {
        this.versioncode = versionCode;
    }
    public int getViewnum() {
        return viewnum;
    }
    public void setViewnum(int viewnum) {
        this.viewnum = viewnum;
    }
}
