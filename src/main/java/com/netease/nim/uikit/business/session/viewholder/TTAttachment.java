/*
 * Holds a gift message's fields as strings and converts them to and from a flat JSON object whose
 * keys match the field names. parseData fills the fields from those keys and packData writes the
 * same seven keys back. toJson serialises that object through TTAttachParser, which lets the
 * parser and MsgViewHolderGift round-trip it. Instances come either from the no-arg constructor
 * plus fromJson, or from obtain.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class TTAttachment implements MsgAttachment {

    /**
     * Every value is kept as a string, including count and price, whatever type the JSON held.
     */
    private String giftCount;
    private String giftDynamicImg;
    private String giftFoundId;
    private String giftTime;
    private String giftPrice;
    private String giftStateImg;
    /**
     * TTAttachParser only builds this class when this value is "GIFT".
     */
    private String type;

    private static final String KEY_GIFT_COUNT = "giftCount";
    private static final String KEY_GIFT_DYNAMIC_IMG = "giftDynamicImg";
    private static final String KEY_GIFT_FOUND_ID = "giftFoundId";
    private static final String KEY_GIFT_TIME = "giftTime";

    private static final String KEY_GIFT_PRICE = "giftPrice";
    private static final String KEY_GIFT_STATE_IMG = "giftStateImg";

    private static final String KEY_TYPE = "type";


    public String getGiftTime() {
        return giftTime;
    }

    public void setGiftTime(String giftTime) {
        this.giftTime = giftTime;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public String getGiftDynamicImg() {
        return giftDynamicImg;
    }

    public void setGiftDynamicImg(String giftDynamicImg) {
        this.giftDynamicImg = giftDynamicImg;
    }

    public String getGiftFoundId() {
        return giftFoundId;
    }

    public void setGiftFoundId(String giftFoundId) {
        this.giftFoundId = giftFoundId;
    }

    public String getGiftStateImg() {
        return giftStateImg;
    }

    public void setGiftStateImg(String giftStateImg) {
        this.giftStateImg = giftStateImg;
    }

    public String getType() {
        return type;
    }

    /**
     * Each key missing from data sets its field to null, overwriting any earlier value.
     */
    protected void parseData(JSONObject data) {
        giftPrice = data.getString(KEY_GIFT_PRICE);
        giftCount = data.getString(KEY_GIFT_COUNT);
        giftDynamicImg = data.getString(KEY_GIFT_DYNAMIC_IMG);
        giftFoundId = data.getString(KEY_GIFT_FOUND_ID);
        giftStateImg = data.getString(KEY_GIFT_STATE_IMG);
        giftTime = data.getString(KEY_GIFT_TIME);
        type = data.getString(KEY_TYPE);
    }


    /**
     * Uses the same keys parseData reads, so parseData on this result restores every field.
     */
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_GIFT_PRICE, giftPrice);
        data.put(KEY_GIFT_COUNT, giftCount);
        data.put(KEY_GIFT_TIME, giftTime);
        data.put(KEY_GIFT_DYNAMIC_IMG, giftDynamicImg);
        data.put(KEY_GIFT_FOUND_ID, giftFoundId);
        data.put(KEY_GIFT_STATE_IMG, giftStateImg);
        data.put(KEY_TYPE, type);
        return data;
    }

    public TTAttachment() {

    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A null object leaves all fields as they were.
     */
    public void fromJson(JSONObject object) {
        if (object != null) {
            parseData(object);
        }
    }

    /**
     * The send flag is not consulted, so the same JSON is produced whether the message is being
     * sent or not.
     */
    @Override
    public String toJson(boolean send) {
        return TTAttachParser.packData(packData());
    }

    /**
     * Time and price come first here, unlike the setter order. String.valueOf turns a null count
     * or price into the text "null" rather than leaving the field null.
     */
    public static TTAttachment obtain(String giftTime,String giftPrice, String giftCount, String giftDynamicImg, String giftFoundId, String giftStateImg, String type) {
        TTAttachment attachment = new TTAttachment();
        attachment.setGiftCount(String.valueOf(giftCount));
        attachment.setGiftDynamicImg(giftDynamicImg);
        attachment.setGiftFoundId(giftFoundId);
        attachment.setGiftTime(giftTime);
        attachment.setGiftPrice(String.valueOf(giftPrice));
        attachment.setGiftStateImg(giftStateImg);
        attachment.setType(type);

        return attachment;
    }
}
