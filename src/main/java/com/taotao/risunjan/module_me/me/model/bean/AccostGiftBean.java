/*
 * Holds one gift record as plain fields with a getter and setter each and no logic; nothing is
 * checked or derived, so unset strings stay null and unset numbers stay 0.
 */
package com.taotao.risunjan.module_me.me.model.bean;

public class AccostGiftBean {

    /**
     * giftFoundId : 00000000-0000-0000-0000-000000000000
     * giftStateImg : 图形ID
     * giftDynamicImg : 动图ID
     * giftTime : 赠送时间
     * giftCount : 赠送次数
     * giftGrayImg : 灰态图ID
     */

    private String giftFoundId;
    private String giftStateImg;
    private String giftDynamicImg;
    /**
     * Stored as an int, unlike the string image IDs around it; an unset value reads as 0.
     */
    private int giftTime;
    /**
     * A count held as int; the bean does not stop negative values.
     */
    private int giftCount;
    private String giftGrayImg;
    /**
     * Not listed in the field notes above; it changes only through setGiftPrice and is 0 until
     * then.
     */
    private int giftPrice;

    public int getGiftTime() {
        return giftTime;
    }

    public void setGiftTime(int giftTime) {
        this.giftTime = giftTime;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGiftStateImg() {
        return giftStateImg;
    }

    public void setGiftStateImg(String giftStateImg) {
        this.giftStateImg = giftStateImg;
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

    public String getGiftGrayImg() {
        return giftGrayImg;
    }

    public void setGiftGrayImg(String giftGrayImg) {
        this.giftGrayImg = giftGrayImg;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }
}
