/*
 * Carries one post together with its author's profile fields and a list of photos, as a plain data
 * holder with a getter and setter for each field and no logic. Both this class and its nested
 * photo type implement Serializable, so an instance can be written out with Java serialization as
 * long as the list object stored in photoItems is serializable too. Unset fields keep Java
 * defaults: null for strings and the list, false for flags and 0 for ints.
 */
package com.taotao.risunjan.module_me.me.model.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityBean implements Serializable {

    /**
     * The like and comment counts are strings, so any arithmetic needs parsing first, and null
     * means the value was never set.
     */
    private String postLikeCnt;
    private String postMeetTime;
    /**
     * Boolean fields named with an is prefix get accessors like isIsJoin and setIsJoin, keeping
     * the prefix twice; isValid is the only one whose accessors drop it.
     */
    private boolean isJoin;
    private String postID;
    private boolean isOnline;
    /**
     * postMeetDate and postCreateTime are plain ints with no unit fixed in this class; they
     * default to 0, which callers cannot tell apart from a real 0 value.
     */
    private int postMeetDate;
    private String userAddress;
    private boolean userIsSocial;
    /**
     * userFaceUrl and userFaceId are stored separately and never derived from each other here.
     */
    private String userFaceUrl;
    private String userConstellation;
    private String userLike;
    private boolean isBlack;
    private boolean isGoddess;
    private String postCommentCnt;
    /**
     * Defaults to false, as every boolean here does until set.
     */
    private boolean allowShowSameSex;
    /**
     * Age, height and weight are strings, so sorting or comparing them as text puts "9" after
     * "10".
     */
    private String userAge;
    private boolean isLike;
    /**
     * rowIndex is a string here, unlike the int rowIndex in AdvertBean.TaskAd.
     */
    private String rowIndex;
    private String userHeight;
    private String userWeight;
    private boolean isValid;
    private String postMeetType;
    private String userSignature;
    private String postUserId;
    private String postMeetObject;
    private String userName;
    /**
     * userIsVIP is a string while userIsSocial is a boolean, so the two flags must be read
     * differently.
     */
    private String userIsVIP;
    private String userBirthday;
    private boolean isRealName;
    private int postCreateTime;
    private boolean allowComments;
    /**
     * userId sits beside postUserId; this class keeps both and does not require them to match.
     */
    private String userId;
    private String userFaceId;
    private String postLocation;
    /**
     * Holds whatever list the setter received; null until set.
     */
    private List<PhotoItemsBean> photoItems;
    /**
     * An int count, unlike the string like and comment counts; 0 until set.
     */
    private int meetCount;

    private String userSex;

    public int getMeetCount() {
        return meetCount;
    }

    public void setMeetCount(int meetCount) {
        this.meetCount = meetCount;
    }

    /**
     * Reads the isValid field; its setter is setValid, not setIsValid.
     */
    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public String getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(String rowIndex) {
        this.rowIndex = rowIndex;
    }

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

    public String getPostMeetType() {
        return postMeetType;
    }

    public void setPostMeetType(String postMeetType) {
        this.postMeetType = postMeetType;
    }

    public int getPostMeetDate() {
        return postMeetDate;
    }

    public void setPostMeetDate(int postMeetDate) {
        this.postMeetDate = postMeetDate;
    }

    public String getPostMeetTime() {
        return postMeetTime;
    }

    public void setPostMeetTime(String postMeetTime) {
        this.postMeetTime = postMeetTime;
    }

    public String getPostMeetObject() {
        return postMeetObject;
    }

    public void setPostMeetObject(String postMeetObject) {
        this.postMeetObject = postMeetObject;
    }

    public String getPostLocation() {
        return postLocation;
    }

    public void setPostLocation(String postLocation) {
        this.postLocation = postLocation;
    }

    public int getPostCreateTime() {
        return postCreateTime;
    }

    public void setPostCreateTime(int postCreateTime) {
        this.postCreateTime = postCreateTime;
    }

    public boolean isAllowComments() {
        return allowComments;
    }

    public void setAllowComments(boolean allowComments) {
        this.allowComments = allowComments;
    }

    public boolean isAllowShowSameSex() {
        return allowShowSameSex;
    }

    public void setAllowShowSameSex(boolean allowShowSameSex) {
        this.allowShowSameSex = allowShowSameSex;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserFaceId() {
        return userFaceId;
    }

    public void setUserFaceId(String userFaceId) {
        this.userFaceId = userFaceId;
    }

    public String getUserConstellation() {
        return userConstellation;
    }

    public void setUserConstellation(String userConstellation) {
        this.userConstellation = userConstellation;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }

    public String getUserIsVIP() {
        return userIsVIP;
    }

    public void setUserIsVIP(String userIsVIP) {
        this.userIsVIP = userIsVIP;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public boolean isUserIsSocial() {
        return userIsSocial;
    }

    public void setUserIsSocial(boolean userIsSocial) {
        this.userIsSocial = userIsSocial;
    }

    public String getUserLike() {
        return userLike;
    }

    public void setUserLike(String userLike) {
        this.userLike = userLike;
    }

    public String getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(String userHeight) {
        this.userHeight = userHeight;
    }

    public String getUserWeight() {
        return userWeight;
    }

    public void setUserWeight(String userWeight) {
        this.userWeight = userWeight;
    }

    public boolean isIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public String getUserFaceUrl() {
        return userFaceUrl;
    }

    public void setUserFaceUrl(String userFaceUrl) {
        this.userFaceUrl = userFaceUrl;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public boolean isIsJoin() {
        return isJoin;
    }

    public void setIsJoin(boolean isJoin) {
        this.isJoin = isJoin;
    }

    public boolean isIsRealName() {
        return isRealName;
    }

    public void setIsRealName(boolean isRealName) {
        this.isRealName = isRealName;
    }

    public boolean isIsGoddess() {
        return isGoddess;
    }

    public void setIsGoddess(boolean isGoddess) {
        this.isGoddess = isGoddess;
    }

    public boolean isIsBlack() {
        return isBlack;
    }

    public void setIsBlack(boolean isBlack) {
        this.isBlack = isBlack;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * bean.
     */
    public List<PhotoItemsBean> getPhotoItems() {
        return photoItems;
    }

    /**
     * Keeps the given reference rather than a copy, so later changes to the caller's list show up
     * here.
     */
    public void setPhotoItems(List<PhotoItemsBean> photoItems) {
        this.photoItems = photoItems;
    }

    /**
     * A static nested class, so a photo item can be created without an ActivityBean; it must be
     * Serializable for the outer bean's photo list to serialize.
     */
    public static class PhotoItemsBean implements Serializable {

        /**
         * An ID and a URL for one photo; neither is checked or tied to the other by this class.
         */
        private String pictureId;
        private String pictureUrl;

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
    }
}
