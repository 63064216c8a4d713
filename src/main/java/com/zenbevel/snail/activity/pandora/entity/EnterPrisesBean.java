/*
 * Holds one enterprise record as String properties with plain getters and setters; all eight
 * fields, the flag and level ones included, stay text, so any numeric or boolean reading is left
 * to callers.
 */
package com.zenbevel.snail.activity.pandora.entity;

import com.briribex.common.bean.BaseBean;

public class EnterPrisesBean extends BaseBean {

    private String certflag;
    private String entlvl;
    private String logourl;
    private String entname;
    private String recommend;
    private String brief;
    private String business;
    private String entid;

    public String getCertflag() {
        return certflag;
    }

    public void setCertflag(String certflag) {
        this.certflag = certflag;
    }

    public String getEntlvl() {
        return entlvl;
    }

    public void setEntlvl(String entlvl) {
        this.entlvl = entlvl;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getEntname() {
        return entname;
    }

    public void setEntname(String entname) {
        this.entname = entname;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getEntid() {
        return entid;
    }

    public void setEntid(String entid) {
        this.entid = entid;
    }

}
