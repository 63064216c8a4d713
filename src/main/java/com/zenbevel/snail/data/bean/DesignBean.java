package com.zenbevel.snail.data.bean;

import com.briribex.common.bean.BaseBean;

/**
 * A fixed design entry: its name and the drawable id of its icon.
 */
public class DesignBean extends BaseBean {
    private String name;
    private int imgid;

    public String getName() {
        return name;
    }

    public int getImgid() {
        return imgid;
    }
}
