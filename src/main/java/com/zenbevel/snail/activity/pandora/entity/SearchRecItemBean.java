/*
 * Holds one search entry's name and id; the history lookups in PandoraSearchCfg compare the name
 * with exact equals and never read the id.
 */
package com.zenbevel.snail.activity.pandora.entity;

import com.briribex.common.bean.BaseBean;

public class SearchRecItemBean extends BaseBean {


    private String recitemname;       //推荐关键字
    private String recitemid;

    public String getRecitemname() {
        return recitemname;
    }

    public void setRecitemname(String recitemname) {
        this.recitemname = recitemname;
    }

    public String getRecitemid() {
        return recitemid;
    }

    public void setRecitemid(String recitemid) {
        this.recitemid = recitemid;
    }
}
