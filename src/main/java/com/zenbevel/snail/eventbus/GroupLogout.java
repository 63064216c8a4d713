/*
 * Holds one message string, set once in the constructor and read back through getMsg.
 */
package com.zenbevel.snail.eventbus;

public class GroupLogout {

    private String msg;

    public GroupLogout(String str){
        msg = str;
    }

    public String getMsg() {
        return msg;
    }


}
