/*
 * Opens an IM chat screen by passing the context and a peer account or team id straight to
 * IMUIKit. Nothing is checked or changed here.
 */
package com.zenbevel.snail.im.session;

import android.content.Context;

import com.zenbevel.im.uikit.IMUIKit;

/**
 * 打开 IM 会话（单聊、群聊）
 */
public class SessionHelper {

    public static void startP2PSession(Context context, String account) {
        IMUIKit.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String tid) {
        IMUIKit.startTeamSession(context, tid);
    }
}
