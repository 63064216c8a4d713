/*
 * Carries one news row's title and modify time as plain strings. modifytime is kept as text and
 * never parsed, so any formatting or sorting is left to the caller.
 */
package com.zenbevel.snail.data.bean;

/**
 * 首页行业新闻：标题 title 和修改时间 modifytime（yyyy-MM-dd HH:mm:ss）
 */
public class LstNewsBean {

    private String title;
    private String modifytime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }
}
