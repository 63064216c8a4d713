/*
 * Holds one saved item with six string fields and a getter and setter each. Nothing is validated,
 * and any field may be null when absent.
 */
package com.zenbevel.snail.data.bean;

import com.briribex.common.bean.BaseBean;

/**
 * 一条收藏：计算项目、作者和收藏备注
 */
public class CollectionItemBean extends BaseBean {
    private String projname;
    private String logourl;
    private String nickname;
    private String headurl;
    private String remark;
    /**
     * Stored as text, so ordering items by date depends on the string format.
     */
    private String updatedate;

    public String getProjname() {
        return projname;
    }
    public void setProjname(String projname) {
        this.projname = projname;
    }
    public String getLogourl() {
        return logourl;
    }
    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }
    public String getNickname() {
        return nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public String getHeadurl() {
        return headurl;
    }
    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getUpdatedate() {
        return updatedate;
    }
    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }
}
