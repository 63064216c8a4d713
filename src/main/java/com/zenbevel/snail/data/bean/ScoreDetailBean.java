/*
 * Holds one score change: an operation code, the amount, and the date and time it happened, stored
 * as bare values with plain getters and setters.
 */
package com.zenbevel.snail.data.bean;

import com.briribex.common.bean.BaseBean;

/**
 * 积分明细：optype 1 邀请奖励、2 兑换VIP、3 兑换学习包、4 兑换超级VIP、5 活动奖励；日期 yyyyMMdd，时间 HHmmss
 */
public class ScoreDetailBean extends BaseBean {
    /**
     * Stored as a bare int; nothing here limits it to the listed codes, so an unknown code passes
     * through unchanged.
     */
    private int optype;
    private int score;
    /**
     * Date and time stay separate unparsed strings; joined, they form yyyyMMddHHmmss, which sorts
     * as text in time order.
     */
    private String actdate;
    private String acttime;

    public int getOptype() {
        return optype;
    }
    public void setOptype(int optype) {
        this.optype = optype;
    }
    public int getScore() {
        return score;
    }
    public void setScore(int score) {
        this.score = score;
    }
    public String getActdate() {
        return actdate;
    }
    public void setActdate(String actdate) {
        this.actdate = actdate;
    }
    public String getActtime() {
        return acttime;
    }
    public void setActtime(String acttime) {
        this.acttime = acttime;
    }
}
