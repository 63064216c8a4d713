/*
 * Integer type codes for custom message attachments; SnapChatAttachment passes SnapChat to
 * CustomAttachParser.packData when it serializes itself.
 */
package com.zenbevel.snail.im.session.extension;

public interface CustomAttachmentType {
    /**
     * 自定义消息类型
     */
    public static final int Guess = 1;  // 猜拳消息
	public static final int SnapChat = 2;   // 阅后即焚
    public static final int Sticker = 3;    // 贴图消息
    public static final int RTS = 4;        // 白板消息
}
