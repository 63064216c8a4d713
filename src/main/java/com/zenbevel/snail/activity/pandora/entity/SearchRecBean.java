/*
 * Holds one titled group of search entries for display; PandoraSearchCfg.loadSearchHis fills it
 * with a fixed title, canclear set to true and the stored history list.
 */
package com.zenbevel.snail.activity.pandora.entity;

import com.briribex.common.bean.BaseBean;

import java.util.List;

public class SearchRecBean extends BaseBean {

    private String recname;       //推荐名称
    /**
     * Defaults to false; in the code here only the history group sets it to true.
     */
    private boolean canclear;
    private List<SearchRecItemBean> itemlist;

    public String getRecname() {
        return recname;
    }

    public void setRecname(String recname) {
        this.recname = recname;
    }

    public boolean isCanclear() {
        return canclear;
    }

    public void setCanclear(boolean canclear) {
        this.canclear = canclear;
    }

    public List<SearchRecItemBean> getItemlist() {
        return itemlist;
    }

    public void setItemlist(List<SearchRecItemBean> itemlist) {
        this.itemlist = itemlist;
    }
}
