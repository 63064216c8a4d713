/*
 * Holds one book record with six string fields, a getter and setter each and no logic or
 * validation.
 */
package com.zenbevel.snail.data.bean;

import com.briribex.common.bean.BaseBean;

/**
 * 书籍（标准、文献、书籍）：编号、书名、简介、文件大小（MB）、浏览次数、封面地址
 */
public class BiaozhunBean extends BaseBean {

    private String bookid;
    private String title;
    private String summary;
    /**
     * Kept as a string like viewnum, so any arithmetic or sorting needs parsing first: compared as
     * text, 10 sorts before 9.
     */
    private String filesize;
    private String viewnum;
    private String cover;

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getViewnum() {
        return viewnum;
    }

    public void setViewnum(String viewnum) {
        this.viewnum = viewnum;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
