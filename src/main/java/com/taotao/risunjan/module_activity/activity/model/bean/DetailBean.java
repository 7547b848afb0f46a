/*
 * Carries the detail of one activity as a mutable bean whose private fields are each read and
 * written only by their own accessor pair. There are no checks, defaults or derived values, so
 * unset fields stay null, false or 0. It implements Serializable, which means serializing an
 * instance also writes pictureUrls and every element in it. That list's element type,
 * UploadPictureBean, comes from an imported library.
 */
package com.taotao.risunjan.module_activity.activity.model.bean;

import com.ycbjie.library.network.bean.UploadPictureBean;

import java.io.Serializable;
import java.util.List;

/**
 * description: 活动详细
 */

public class DetailBean implements Serializable {

    private String bigAre;
    private String gameNickName;
    private String theme;
    private boolean isBestfriend;
    private String bournDesc;
    private String moviesName;
    private String id;
    private String userId;
    private String yunXinAccId;
    private boolean letterStatus;    //是否免费
    /**
     * Held as an int from -2147483648 to 2147483647, and 0 when never set.
     */
    private int createOn;
    private String nickName;
    private String faceUrl;
    private String sex;
    /**
     * Kept as text, so any numeric comparison of distances needs parsing by the caller.
     */
    private String distance;
    private boolean isVIP;
    private String title;
    private String objectSex;
    private String remark;
    private String invitationTime;
    /**
     * A String, so amounts are not validated or parsed here.
     */
    private String cost;
    private boolean isMePickUp;
    private String invitationLocation;
    /**
     * Null until set. The getter returns this exact reference, so edits made through it change
     * this bean.
     */
    private List<UploadPictureBean> pictureUrls;

    public String getBigAre() {
        return bigAre;
    }

    public void setBigAre(String bigAre) {
        this.bigAre = bigAre;
    }

    public String getGameNickName() {
        return gameNickName;
    }

    public void setGameNickName(String gameNickName) {
        this.gameNickName = gameNickName;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    /**
     * Spelled isBestfriend here but isBestFriend in InviteBean, so code copying between the two
     * beans cannot match names by exact spelling.
     */
    public boolean isBestfriend() {
        return isBestfriend;
    }

    public void setBestfriend(boolean bestfriend) {
        isBestfriend = bestfriend;
    }

    public String getBournDesc() {
        return bournDesc;
    }

    public void setBournDesc(String bournDesc) {
        this.bournDesc = bournDesc;
    }

    public String getMoviesName() {
        return moviesName;
    }

    public void setMoviesName(String moviesName) {
        this.moviesName = moviesName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Declared between getUserId and setUserId; member order in the source has no effect on
     * behaviour.
     */
    public int getCreateOn() {
        return createOn;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getYunXinAccId() {
        return yunXinAccId;
    }

    public void setYunXinAccId(String yunXinAccId) {
        this.yunXinAccId = yunXinAccId;
    }

    public boolean isLetterStatus() {
        return letterStatus;
    }

    public void setLetterStatus(boolean letterStatus) {
        this.letterStatus = letterStatus;
    }

    public void setCreateOn(int createOn) {
        this.createOn = createOn;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * JavaBeans keeps a leading run of capitals as is, so isVIP()/setVIP() expose a property named
     * VIP rather than vIP.
     */
    public boolean isVIP() {
        return isVIP;
    }

    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getObjectSex() {
        return objectSex;
    }

    public void setObjectSex(String objectSex) {
        this.objectSex = objectSex;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInvitationTime() {
        return invitationTime;
    }

    public void setInvitationTime(String invitationTime) {
        this.invitationTime = invitationTime;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * The accessor drops the "is" prefix of the field, so the bean property is mePickUp.
     */
    public boolean isMePickUp() {
        return isMePickUp;
    }

    public void setMePickUp(boolean mePickUp) {
        isMePickUp = mePickUp;
    }

    public String getInvitationLocation() {
        return invitationLocation;
    }

    public void setInvitationLocation(String invitationLocation) {
        this.invitationLocation = invitationLocation;
    }

    public List<UploadPictureBean> getPictureUrls() {
        return pictureUrls;
    }

    /**
     * Stores the caller's list without copying it, and elements are serialized with this bean.
     */
    public void setPictureUrls(List<UploadPictureBean> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }
}
