/*
 * Holds one collection group: a group name and the list of items in it. The getter returns the
 * list field as stored, so it is null when never set, and callers check for null before iterating.
 */
package com.zenbevel.snail.data.bean;

import com.briribex.common.bean.BaseBean;

import java.util.List;

/**
 * 收藏分组：组名和组内收藏
 */
public class CollectioBean extends BaseBean {
    private String groupname;
    private List<CollectionItemBean> storagelist;

    public String getGroupname() {
        return groupname;
    }
    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }
    public List<CollectionItemBean> getStoragelist() {
        return storagelist;
    }
    public void setStoragelist(List<CollectionItemBean> storagelist) {
        this.storagelist = storagelist;
    }
}
