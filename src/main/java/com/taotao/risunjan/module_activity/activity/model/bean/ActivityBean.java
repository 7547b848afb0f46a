/*
 * Holds one activity post together with its poster's profile as a plain mutable bean. Every field
 * is private and is reached only through its own getter and setter, and no method reads or changes
 * any other field. Fields that are never set keep Java defaults: null for String and List, false
 * for boolean and 0 for int, so readers must expect those values. The class and its nested photo
 * type implement Serializable, so an instance and its photo list can pass through Java object
 * serialization together, provided the list object itself is serializable.
 */
package com.taotao.risunjan.module_activity.activity.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class shape,
 * and adding or removing a field changes it.
 */
public class ActivityBean implements Serializable {
    /**
     * Kept as text and never parsed or compared inside this class.
     */
    private String rowIndex;
    //    注册状态	boolean
    private boolean isValid;

    //    真人状态	boolean
    private boolean isRealPerson;
    //    活动ID	string
    private String postID;
    //    发布人ID	string
    private String postUserId;
    //    类型	string
    private String postMeetType;
    //    见面日期	number
    private int postMeetDate;
    //    见面时间	string
    private String postMeetTime;
    //    见面对象	string
    private String postMeetObject;
    //    见面地点	string
    private String postLocation;
    //    发布时间	number
    private int postCreateTime;
    //    是否评论	boolean
    private boolean allowComments;
    //    是否显示同性	boolean
    private boolean allowShowSameSex;
    //    是否喜欢	boolean
    private boolean isLike;
    //    已参加人数	number
    private int meetCount;
    //    是否参与	boolean
    private boolean isJoin;
    //    实名认证	boolean
    private boolean isRealName;
    //    我拉黑的	boolean
    private boolean isBlack;
    //    女神秀	boolean
    private boolean isGoddess;
    //    官方真实认证	boolean
    private boolean isState;
    //    喜欢次数	string
    private String postLikeCnt;
    //评论数	string
    private String postCommentCnt;

    //用户信息
    //用户编号	string
    private String userId;
    /**
     * A String, unlike the int fields postMeetDate and postCreateTime, so no numeric range applies
     * here and callers format or parse it themselves.
     */
    private String loginTime;
    //    用户名	string
    private String userName;
    //    用户头像编号	string
    private String userFaceId;
    //    星座	string
    private String userConstellation;
    //    个性签名	string
    private String userSignature;
    //    是否vip	boolean
    private boolean userIsVIP;
    //    性别	string
    private String userSex;
    //    年龄	string
    private String userAge;
    //    生日	string
    private String userBirthday;
    //    城市	string
    private String userAddress;
    //    是否认证	boolean
    private boolean userIsSocial;
    private String userLike;
    //    身高	string
    private String userHeight;
    //    体重	string
    private String userWeight;
    //    在线	boolean
    private boolean isOnline;
    //    头像地址	string
    private String userFaceUrl;
    //    备注名	string
    private String remarkName;

    /**
     * Null until setPhotoItems runs, and an empty list is a separate state, so readers must handle
     * both before iterating.
     */
    private List<PhotoItemsBean> photoItems;

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    /**
     * Returns 0 when the value was never set, so 0 alone does not separate a real count of zero
     * from a missing value.
     */
    public int getMeetCount() {
        return meetCount;
    }

    public void setMeetCount(int meetCount) {
        this.meetCount = meetCount;
    }

    /**
     * Under JavaBeans naming, isValid()/setValid() expose the field isValid as a property called
     * valid, whereas isIsOnline()/setIsOnline() keep the name isOnline. Tools that go through
     * accessors therefore see names that differ from the field names.
     */
    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public boolean isRealPerson() {
        return isRealPerson;
    }

    public void setRealPerson(boolean realPerson) {
        isRealPerson = realPerson;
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

    /**
     * Stored as a 32-bit int, so it holds values from -2147483648 to 2147483647 and defaults to 0.
     */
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

    /**
     * Counts are kept as text, so any arithmetic needs parsing first, and null or non-numeric text
     * must be handled by the caller.
     */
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

    /**
     * Uses a get prefix, which JavaBeans also accepts for boolean, so the property seen through it
     * is userIsVIP.
     */
    public boolean getUserIsVIP() {
        return userIsVIP;
    }

    public void setUserIsVIP(boolean userIsVIP) {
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

    /**
     * The double "is" keeps the bean property name equal to the field name isOnline. The same
     * pattern is used for isLike, isJoin, isRealName and isBlack.
     */
    public boolean isIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean online) {
        isOnline = online;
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

    public void setIsLike(boolean like) {
        isLike = like;
    }

    public boolean isIsJoin() {
        return isJoin;
    }

    public void setIsJoin(boolean join) {
        isJoin = join;
    }

    public boolean isIsRealName() {
        return isRealName;
    }

    public void setIsRealName(boolean realName) {
        isRealName = realName;
    }

    public boolean isIsBlack() {
        return isBlack;
    }

    public void setIsBlack(boolean black) {
        isBlack = black;
    }

    /**
     * Unlike isIsOnline, this getter drops one "is", so the bean property is goddess and isState()
     * likewise maps to state.
     */
    public boolean isGoddess() {
        return isGoddess;
    }

    public void setGoddess(boolean goddess) {
        isGoddess = goddess;
    }

    public boolean isState() {
        return isState;
    }

    public void setState(boolean state) {
        isState = state;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    /**
     * Returns the stored list reference itself, so changes made through it are visible to every
     * holder of this bean.
     */
    public List<PhotoItemsBean> getPhotoItems() {
        return photoItems;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here.
     */
    public void setPhotoItems(List<PhotoItemsBean> photoItems) {
        this.photoItems = photoItems;
    }

    /**
     * Static so it can be built without an ActivityBean, and Serializable because each element of
     * photoItems is written along with its owner.
     */
    public static class PhotoItemsBean implements Serializable {
        /**
         * Both fields are independent Strings with no link checked between them.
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
