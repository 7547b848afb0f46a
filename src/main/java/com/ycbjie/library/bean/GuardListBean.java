/*
 * Serializable model for a weekly gift-giver ranking tied to one hosted user: a header message,
 * that user's face URL and name, and the ranked givers as a list of GuardRankBean entries. Each
 * entry reports its row type through MultiItemEntity, and the constants ONE to NORMAL are the
 * values that type is meant to hold. A multi-type list adapter can then choose a row style for
 * each rank.
 */
package com.ycbjie.library.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class GuardListBean implements Serializable {

    private String rankingMessage;
    private String userFaceUrl;
    /**
     * Null until set, since no default list is created; check it before iterating.
     */
    private List<GuardRankBean> userGiftPersonal;
    private String userName;

    /**
     * These four values are the ones to pass to GuardRankBean.setItemType, one row style per rank
     * class.
     */
    public static final int ONE = 1;        //第一名
    public static final int TWO = 2;        //第二名
    public static final int THREE = 3;      //第三名
    public static final int NORMAL = 4;     //普通成员

    /**
     * 当前番赠榜排名提示消息，显示在最上方，以后昵称开始
     */
    public String getRankingMessage() {
        return rankingMessage;
    }

    /**
     * 当前番赠榜排名提示消息，显示在最上方，以后昵称开始
     */
    public void setRankingMessage(String rankingMessage) {
        this.rankingMessage = rankingMessage;
    }

    /**
     * 当前守护的主播的头像
     */
    public String getUserFaceUrl() {
        return userFaceUrl;
    }

    /**
     * 当前守护的主播的头像
     */
    public void setUserFaceUrl(String userFaceUrl) {
        this.userFaceUrl = userFaceUrl;
    }

    /**
     * 当前周礼物排名
     */
    public List<GuardRankBean> getUserGiftPersonal() {
        return userGiftPersonal;
    }

    /**
     * 当前周礼物排名
     */
    public void setUserGiftPersonal(List<GuardRankBean> userGiftPersonal) {
        this.userGiftPersonal = userGiftPersonal;
    }

    /**
     * 当前守护的主播名字
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 当前守护的主播名字
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * A non-static inner class, so an entry can only be created through an enclosing GuardListBean
     * (outer.new GuardRankBean()) and keeps a reference to it; serializing an entry also writes
     * that enclosing bean.
     */
    public class GuardRankBean implements MultiItemEntity, Serializable {

        /**
         * 头像
         */
        private String faceUrl;
        /**
         * 礼物价格总和
         */
        private int giftPrice;
        /**
         * 送礼用户的id
         */
        private String userIdSend;

        private String nickName;

        /**
         * 1 第一名  2 第二名  3 第三名  4 普通成员
         */
        private int itemType;
        /**
         * 排名行号
         */
        private int rowIndex;

        /**
         * 设置Item类型
         */
        public void setItemType(int itemType) {
            // Any int is stored without checking, and an entry whose type is never set keeps 0,
            // which matches none of ONE to NORMAL.
            this.itemType = itemType;
        }

        /**
         * 排名行号
         */
        public int getRowIndex() {
            // Kept apart from itemType because every rank after the third shares NORMAL (4); only
            // this field tells the fourth giver from the tenth.
            return rowIndex;
        }

        /**
         * 排名行号
         */
        public void setRowIndex(int rowIndex) {
            this.rowIndex = rowIndex;
        }

        /**
         * 礼物价格总和
         */
        public int getGiftPrice() {
            // The total is stored as given, not summed from individual gifts here.
            return giftPrice;
        }

        /**
         * 礼物价格总和
         */
        public void setGiftPrice(int giftPrice) {
            this.giftPrice = giftPrice;
        }

        /**
         * 头像
         */
        public String getFaceUrl() {
            return faceUrl;
        }

        /**
         * 头像
         */
        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        /**
         * 送礼用户的id
         */
        public String getUserIdSend() {
            return userIdSend;
        }

        /**
         * 送礼用户的id
         */
        public void setUserIdSend(String userIdSend) {
            this.userIdSend = userIdSend;
        }

        /**
         * 昵称
         */
        public String getNickName() {
            return nickName;
        }

        /**
         * 昵称
         */
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * The value the MultiItemEntity adapter reads to pick the row layout; it is whatever
         * setItemType last stored.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

    }


}
