/*
 * Plain data holder for one post: each field has only a getter and a setter, and no method checks
 * or derives anything. String fields start as empty strings, the two counts as "0", the numbers as
 * 0 and both lists as empty ArrayLists, so a new instance returns no nulls until a setter stores
 * one. The nested DynamicGiftBean is one entry of the gift list.
 */
package com.taotao.risunjan.module_dynamic.dynamic.model.bean;

import com.ycbjie.library.network.bean.UploadPictureBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One post of the square (api/Postcontent/DynamicSquare). Serializable: it travels to the detail
 * screen as the "dynamic_detail" extra. Counts of likes and comments come as text.
 */
public class DynamicBean implements Serializable {

    /**
     * Text fields default to an empty string rather than null, so a view can show them without a
     * null check unless a setter stores null.
     */
    private String postID = "";
    private String postUserId = "";
    private String nickName = "";
    private String faceUrl = "";
    private String sex = "";
    private String yunXinAccId = "";
    private String distance = "";
    private String postNewsContent = "";
    /**
     * Kept as text with a default of "0"; a caller that needs a number must parse it and handle
     * text that is not numeric.
     */
    private String postLikeCnt = "0";
    private String postCommentCnt = "0";
    /** Seconds; 0 = unknown. */
    private int postCreateTime;
    /**
     * Stored apart from dynamicGiftItems; nothing here keeps it equal to the sum of the items'
     * giftCount values.
     */
    private int dynamicGiftCount;
    /**
     * The accessors are getLike/setLike, so a JavaBeans-style tool sees a property named like,
     * while the field itself is isLike.
     */
    private boolean isLike;
    /**
     * Starts empty, not null; the setter stores the given list itself without copying, so later
     * changes to that list show through the getter, and passing null makes the getter return null.
     */
    private List<UploadPictureBean> photoItems = new ArrayList<>();
    private List<DynamicGiftBean> dynamicGiftItems = new ArrayList<>();

    public String getPostID() {
        return postID;
    }

    public void setPostID(String postID) {
        this.postID = postID;
    }

    public String getPostUserId() {
        return postUserId;
    }

    public void setPostUserId(String postUserId) {
        this.postUserId = postUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getYunXinAccId() {
        return yunXinAccId;
    }

    public void setYunXinAccId(String yunXinAccId) {
        this.yunXinAccId = yunXinAccId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPostNewsContent() {
        return postNewsContent;
    }

    public void setPostNewsContent(String postNewsContent) {
        this.postNewsContent = postNewsContent;
    }

    public String getPostLikeCnt() {
        return postLikeCnt;
    }

    public void setPostLikeCnt(String postLikeCnt) {
        this.postLikeCnt = postLikeCnt;
    }

    public String getPostCommentCnt() {
        return postCommentCnt;
    }

    public void setPostCommentCnt(String postCommentCnt) {
        this.postCommentCnt = postCommentCnt;
    }

    public int getPostCreateTime() {
        return postCreateTime;
    }

    public void setPostCreateTime(int postCreateTime) {
        this.postCreateTime = postCreateTime;
    }

    public int getDynamicGiftCount() {
        return dynamicGiftCount;
    }

    public void setDynamicGiftCount(int dynamicGiftCount) {
        this.dynamicGiftCount = dynamicGiftCount;
    }

    public boolean getLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public List<UploadPictureBean> getPhotoItems() {
        return photoItems;
    }

    public void setPhotoItems(List<UploadPictureBean> photoItems) {
        this.photoItems = photoItems;
    }

    public List<DynamicGiftBean> getDynamicGiftItems() {
        return dynamicGiftItems;
    }

    public void setDynamicGiftItems(List<DynamicGiftBean> dynamicGiftItems) {
        this.dynamicGiftItems = dynamicGiftItems;
    }

    /** One kind of gift the post received, with how many. */
    public static class DynamicGiftBean implements Serializable {
        /**
         * DynamicGiftBean is Serializable too, since every element of dynamicGiftItems must be for
         * the enclosing post to serialize as one object.
         */
        private String giftStateImg = "";
        private int giftCount;

        public String getGiftStateImg() {
            return giftStateImg;
        }

        public void setGiftStateImg(String giftStateImg) {
            this.giftStateImg = giftStateImg;
        }

        public int getGiftCount() {
            return giftCount;
        }

        public void setGiftCount(int giftCount) {
            this.giftCount = giftCount;
        }
    }
}
