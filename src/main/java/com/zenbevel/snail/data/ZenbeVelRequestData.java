/*
 * Mutable holder for one request to the "/user/mobile" endpoint: a user id, a service byte, a
 * command byte and a string payload, each with a plain getter and setter.
 */
package com.zenbevel.snail.data;

import com.briribex.activity.application.ApplicationBase;
import com.zenbevel.snail.utils.xml.ConfigUtil;

/**
 * 类描述: 解决请求数据构成结构
 */
public class ZenbeVelRequestData {
    private String strUserId;
    private byte bService;
    private byte bCommand;
    private String data;

    //请求Url
    public String getUrl() {
        // The URL is rebuilt from the "project" base on every call instead of being cached in a
        // field.
        return String.format(ConfigUtil.newInstance(ApplicationBase.getInstance().getApplicationContext()).getLinkUrlHeadByType("project") + "%s", "/user/mobile");
    }

    public String getUserId() {
        return strUserId;
    }

    public void setUserId(String userId) {
        this.strUserId = userId;
    }

    public byte getService() {
        return bService;
    }

    public void setService(byte service) {
        this.bService = service;
    }

    public byte getCommand() {
        return bCommand;
    }

    public void setCommand(byte command) {
        this.bCommand = command;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }


}
