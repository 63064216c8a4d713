/*
 * Bean for one book category, holding its id, name, name code, short name and parent id, with
 * plain accessors.
 */
package com.zenbevel.snail.data.bean;

import com.briribex.common.bean.BaseBean;

/**
 * 行业书籍分类
 */
public class BookShelfBean extends BaseBean {
    /**
     * All five fields are Strings stored exactly as set; ids such as shelfid and parentid are not
     * parsed, so comparing them means comparing text.
     */
    private String shelfid;
    private String shelfname;
    private String namecode;
    private String shortname;
    private String parentid;

    public String getShelfname() {
        return shelfname;
    }
    public void setShelfname(String shelfname) {
        this.shelfname = shelfname;
    }
    public String getParentid() {
        return parentid;
    }
    public void setParentid(String parentid) {
        this.parentid = parentid;
    }
    public String getShelfid() {
        return shelfid;
    }
    public void setShelfid(String shelfid) {
        this.shelfid = shelfid;
    }
    public String getShortname() {
        return shortname;
    }
    public void setShortname(String shortname) {
        this.shortname = shortname;
    }
    public String getNamecode() {
        return namecode;
    }
    public void setNamecode(String namecode) {
        this.namecode = namecode;
    }

}
