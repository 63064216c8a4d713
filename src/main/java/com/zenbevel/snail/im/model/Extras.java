/*
 * String constants used as keys for extra data; the interface declares no methods, so it only
 * supplies these names.
 */
package com.zenbevel.snail.im.model;

public interface Extras {
    public final static String EXTRA_ACCOUNT = "account";

    public final static String EXTRA_FROM = "from";

    public final static String EXTRA_DATA = "data";

    public final static String EXTRA_JUMP_P2P = "EXTRA_JUMP_P2P";

    // 是否来自通知
    public final static String EXTRA_FROM_NOTIFICATION = "from_notification";
}
