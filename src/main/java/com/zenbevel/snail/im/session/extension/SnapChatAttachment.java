/*
 * Maps a file attachment of the SnapChat type to and from JSON. The JSONObject constructor fills
 * the inherited path, md5, url and size fields through load. toJson writes those fields back and
 * wraps the object with the SnapChat type code through CustomAttachParser.packData.
 */
package com.zenbevel.snail.im.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

public class SnapChatAttachment extends FileAttachment {

    private final static String KEY_PATH = "path";
    private final static String KEY_MD5 = "md5";
    private final static String KEY_URL = "url";
    private final static String KEY_SIZE = "size";

    public SnapChatAttachment() {
        super();
    }

    public SnapChatAttachment(JSONObject data) {
        super();
        load(data);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject data = new JSONObject();
        try {
            // The local path is written only when not sending, so an outgoing payload carries just
            // the checksum, URL and size.
            if(!send && !TextUtils.isEmpty(path)) {
                data.put(KEY_PATH, path);
            }

            if(!TextUtils.isEmpty(md5)) {
                data.put(KEY_MD5, md5);
            }
            
            // url and size are always written, even when url is null or size is 0.
            data.put(KEY_URL, url);
            data.put(KEY_SIZE, size);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return CustomAttachParser.packData(CustomAttachmentType.SnapChat, data);
    }

    private void load(JSONObject data) {
        path = data.getString(KEY_PATH);
        md5 = data.getString(KEY_MD5);
        url = data.getString(KEY_URL);

        // Defaults to 0 when the key is absent, rather than converting a missing Long into the
        // primitive field.
        size = data.containsKey(KEY_SIZE) ? data.getLong(KEY_SIZE) : 0;
    }
}
