/*
 * Holds one ad entry as two plain string fields with a getter and setter each; unlike the other
 * beans here it does not extend BaseBean.
 */
package com.zenbevel.snail.data.bean;

/**
 * 首页广告：图片地址 value 和点击链接 valuelink
 */
public class AppAdvBean {

    private String value;
    private String valuelink;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValuelink() {
        return valuelink;
    }

    public void setValuelink(String valuelink) {
        this.valuelink = valuelink;
    }
}
