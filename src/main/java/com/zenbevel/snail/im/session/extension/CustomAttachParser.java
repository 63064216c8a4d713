/*
 * Turns custom-message attachment JSON into attachment objects and builds that JSON for sending.
 * parse and packData share the type and data keys, so both must change together.
 */
package com.zenbevel.snail.im.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息附件的解析：附件 JSON 为 {"type": CustomAttachmentType, "data": {...}}
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        try {
            JSONObject object = JSON.parseObject(json);
            // Only the SnapChat type is recognised. Any other type, malformed JSON, or a failure
            // inside the constructor ends in null.
            if (object.getIntValue(KEY_TYPE) == CustomAttachmentType.SnapChat) {
                return new SnapChatAttachment(object.getJSONObject(KEY_DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // With null data the data key is left out, and parse would then pass null to
        // SnapChatAttachment for such a message.
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
