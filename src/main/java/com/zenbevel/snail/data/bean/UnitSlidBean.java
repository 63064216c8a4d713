package com.zenbevel.snail.data.bean;

import com.briribex.common.bean.BaseBean;

/**
 * A slide-list row: a title and its cover image URL.
 */
public class UnitSlidBean extends BaseBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
