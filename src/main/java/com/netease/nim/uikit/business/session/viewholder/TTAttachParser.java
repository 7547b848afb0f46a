/*
 * Builds a TTAttachment from a custom message's JSON only when its type field is "GIFT". Any other
 * type, and any parse failure, yields null.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class TTAttachParser implements MsgAttachmentParser {
    private static final String KEY_TYPE = "type";

    @Override
    public MsgAttachment parse(String json) {
        TTAttachment attachment = null;
        String type = "";
        try {
            JSONObject object = JSON.parseObject(json);
            // With no type key this is null, and the switch below then throws. The empty catch
            // turns that, and malformed JSON, into a null return.
            type = object.getString(KEY_TYPE);
            switch (type) {
                case "GIFT":
                    attachment = new TTAttachment();
                    break;
            }
            if (attachment != null) {
                attachment.fromJson(object);
            }
        } catch (Exception e) {

        }

        return attachment;
    }

    /**
     * TTAttachment.toJson serialises its packed fields through this method.
     */
    public static String packData(JSONObject data) {
        return data.toJSONString();
    }
}
