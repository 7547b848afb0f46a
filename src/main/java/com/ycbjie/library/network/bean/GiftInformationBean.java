/*
 * Describes one gift as an integer price plus four strings, all set and read through plain
 * accessors without checks.
 */
package com.ycbjie.library.network.bean;

public class GiftInformationBean {


    /**
     * giftGrayImg : 灰色图片路径
     */

    private int giftPrice;
    private String giftStateImgd;
    private String giftDynamicImg;
    private String giftFoundId;
    private String giftGrayImg;

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGiftStateImgd() {
        return giftStateImgd;
    }

    public void setGiftStateImgd(String giftStateImgd) {
        this.giftStateImgd = giftStateImgd;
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
}
