package com.zenbevel.snail.data.bean;

import org.briribex.appservice.domain.response.LoginUserRsp;

/**
 * 登录、注册返回的用户信息（fregata 接口的 data）：与服务接口的 LoginUserRsp 是同一个会员，另有 IM 账号 accid/acctoken。
 * 它的 toString() 存为 lst_member_kx，各页按 LoginUserRsp 读回。
 */
public class UserInfoBean extends LoginUserRsp {
    private String accid;
    private String acctoken;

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
