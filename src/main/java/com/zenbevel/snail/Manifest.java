/*
 * Holds this app's custom RECEIVE_MSG permission name as a single string constant.
 */
package com.zenbevel.snail;

public final class Manifest {
    public static final class permission {
        public static final String RECEIVE_MSG="com.zenbevel.snail.permission.RECEIVE_MSG";
    }
}
