/*
 * One album photo as parsed data: ids, URL, a type string, a price and whether the viewer may see
 * it. amount is a primitive int that defaults to 0, and isAllowVisible defaults to false. A photo
 * whose reply lacks those fields therefore reads as costing 0 and not visible.
 */
package com.ycbjie.library.network.bean;

import java.io.Serializable;

/**
 * 相册里的一张照片(api/TaoTaoUser/AlbumDetails)。pictureType是Public、Pay(红包照片，amount是价格)
 * 或Temporary(阅后即焚)；isAllowVisible表示看的人已解锁
 */
public class PhotoBean implements Serializable {

    private String id;
    private String pictureId;
    private String pictureUrl;
    /**
     * Plain text with no enum behind it; a value outside the three named types is stored
     * unchanged.
     */
    private String pictureType;
    private int amount;
    /**
     * The field keeps its is prefix, but the accessors are isAllowVisible() and setAllowVisible().
     * A parser that matches fields by name therefore looks for the key isAllowVisible.
     */
    private boolean isAllowVisible;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isAllowVisible() {
        return isAllowVisible;
    }

    public void setAllowVisible(boolean allowVisible) {
        isAllowVisible = allowVisible;
    }
}
