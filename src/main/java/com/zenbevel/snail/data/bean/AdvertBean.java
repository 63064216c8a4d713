/*
 * Bean for one advert item: content type, topic name, detail URL and image URL, with plain
 * accessors.
 */
package com.zenbevel.snail.data.bean;

import com.briribex.common.bean.BaseBean;

//广告

public class AdvertBean extends BaseBean {

    /**
     * Per the field note, 1 means a book and 2 a headline news item; the setter accepts any int.
     */
    private int objtype;//: 整版内容类型（1：图书；2：头条资讯）
    private String ztname;//: 专题名
    private String contenturl;//: 内容详情URL
    private String imgurl;// : 专题图URL

    public int getObjtype() {
        return objtype;
    }
    public void setObjtype(int objtype) {
        this.objtype = objtype;
    }
    public String getZtname() {
        return ztname;
    }
    public void setZtname(String ztname) {
        this.ztname = ztname;
    }
    public String getContenturl() {
        return contenturl;
    }
    public void setContenturl(String contenturl) {
        this.contenturl = contenturl;
    }
    public String getImgurl() {
        return imgurl;
    }
    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
