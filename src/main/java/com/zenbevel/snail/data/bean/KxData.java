/*
 * Bean for one friend group, holding its name, id, a list of KxFriend and an int named
 * groupspread, ordered by id and then by name.
 */
package com.zenbevel.snail.data.bean;

import com.briribex.common.bean.BaseBean;
import com.briribex.data.bean.KxFriend;

import java.util.List;

public class KxData extends BaseBean implements Comparable<KxData>{
    private String groupname;//: 组名称
    private String groupid;//: 组id
    private List<KxFriend> list;
    private int groupspread;

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public List<KxFriend> getList() {
        return list;
    }

    public void setList(List<KxFriend> list) {
        this.list = list;
    }

    /**
     * Orders by groupid as text, then by groupname, and returns only -1, 0 or 1; groupspread and
     * the list play no part. Groups ("2","a") and ("2","b") compare as -1, and id "10" sorts
     * before "9". A null groupid, or a null groupname when the ids are equal, on either side
     * throws NullPointerException.
     */
    @Override
    public int compareTo(KxData kxData) {
        if (this.groupid.compareTo(kxData.getGroupid()) > 0) {
            return 1;
        } else if (this.groupid.compareTo(kxData.getGroupid()) < 0) {
            return -1;
        } else {
            if (this.groupname.compareTo(kxData.getGroupname()) > 0) {
                return 1;
            }
            if (this.groupname.compareTo(kxData.getGroupname()) < 0) {
                return -1;
            }
            return 0;
        }
    }

    public int getGroupspread() {
        return groupspread;
    }

    public void setGroupspread(int groupspread) {
        this.groupspread = groupspread;
    }
}
