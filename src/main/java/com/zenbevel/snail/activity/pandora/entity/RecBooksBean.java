/*
 * Holds one recommended book as three plain string fields with a getter and setter each and no
 * logic, extending BaseBean like the other response beans.
 */
package com.zenbevel.snail.activity.pandora.entity;

import com.briribex.common.bean.BaseBean;

/**
 * 推荐图书：书名、封面地址、简介
 */
public class RecBooksBean extends BaseBean {

    private String title;
    private String cover;
    private String summary;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
