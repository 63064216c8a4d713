package com.zenbevel.snail.data.bean;

import com.briribex.common.bean.BaseBean;

/**
 * 登录、注册返回的用户信息（fregata 接口的 data），accid/acctoken 为 IM 账号
 */
public class UserInfoBean extends BaseBean {
    private String userid;
    private String password;
    private String token;
    private String luckycode;
    private int applevel;
    private String accid;
    private String acctoken;

    public String getUserid() {
        return userid;
    }
    public void setUserid(String userid) {
        this.userid = userid;
    }
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getLuckycode() {
        return luckycode;
    }
    public void setLuckycode(String luckycode) {
        this.luckycode = luckycode;
    }
    public int getApplevel() {
        return applevel;
    }
    public void setApplevel(int applevel) {
        this.applevel = applevel;
    }
    public String getAccid() {
        return accid;
    }
    public void setAccid(String accid) {
        this.accid = accid;
    }
    public String getAcctoken() {
        return acctoken;
    }
    public void setAcctoken(String acctoken) {
        this.acctoken = acctoken;
    }
}
