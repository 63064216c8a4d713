/*
 * Holds one design institute's name, memo, page address and logo address as plain read/write
 * properties on top of BaseBean. Nothing here checks or derives a value, so each getter returns
 * exactly what the matching setter last stored, or null.
 */
package com.zenbevel.snail.data.bean;

import com.briribex.common.bean.BaseBean;

/**
 * 设计院：名称、简介、介绍页和 logo 地址
 */
public class InstituteBean extends BaseBean {

    private String instname;
    private String memo;
    /**
     * Both addresses are kept as bare strings; nothing here checks that they are well-formed.
     */
    private String insturl;
    private String logourl;

    public String getInstname() {
        return instname;
    }

    public void setInstname(String instname) {
        this.instname = instname;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getInsturl() {
        return insturl;
    }

    public void setInsturl(String insturl) {
        this.insturl = insturl;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }
}
