/*
 * Carries a single int count, fixed at construction and returned by getMsg.
 */
package com.zenbevel.snail.eventbus;

public class UnReadMsg {

    private int msgcount;

    public int getMsg() {
        return msgcount;
    }

    public UnReadMsg(int count){
        msgcount = count;
    }


}
