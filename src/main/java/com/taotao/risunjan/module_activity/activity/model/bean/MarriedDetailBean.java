/*
 * Holds one marriage-seeking participant's profile for the activity module as a plain Serializable
 * data object. It covers identity and display data (user id, nickname, face and cover image URLs,
 * sex, VIP flag, distance), the person's own basic details, and the obj-prefixed preferences for a
 * partner. Every field is private and reached only through a matching getter and setter, with no
 * validation, conversion or derived values. Nearly all values are kept as strings, even
 * numeric-looking ones such as height, weight, income and distance, so callers parse or show them
 * as received. Unset fields keep Java defaults: null for strings, false for the two booleans and 0
 * for createOn.
 */
package com.taotao.risunjan.module_activity.activity.model.bean;

import java.io.Serializable;

/**
 * 征婚人信息
 * 1.姓名
 * 2.性别
 * 3.头像地址  faceUrl
 * 4.用户id
 * 5.userId 参加活动人id
 */


public class MarriedDetailBean implements Serializable {

    private String id;              //id 征婚活动id
    /**
     * Id of the user taking part in the activity, kept separate from id, which identifies the
     * activity itself.
     */
    private String userId;
    private String nickName;
    private String faceUrl;
    private String sex;
    /**
     * Read through isVIP() and written through setVIP(), so neither accessor repeats the field's
     * is prefix in its name.
     */
    private boolean isVIP;
    /**
     * Held as an int, so a value that was never set reads back from getCreateOn() as 0 rather than
     * null.
     */
    private int createOn;
    /**
     * Kept as text, so any unit or formatting stays inside the string, and comparing distances
     * needs parsing first.
     */
    private String distance;
    private String pictureId;
    /**
     * Boolean flag that stays false until setLetterStatus(true) is called; it is read through
     * isLetterStatus().
     */
    private boolean letterStatus;
    private String yunXinAccId;
    private String pictureUrl;      //征婚人封面图片
    //基本资料
    private String wantMarriedTime;     //计划结婚时间
    private String censusRegister;      //户籍地址
    private String localRegister;       //现居住地
    private String height;
    private String weight;
    private String job;                 //职位
    private String income;              //年收入
    private String educational;         //学历
    private String sentMessage;         //想说的话
    /**
     * Stored and returned exactly as given; the class neither masks nor checks its content.
     */
    private String idCard;
    private String constellation;       //星座
    private String abo;
    private String nation;              //民族
    private String objHobby;            //对象爱好
    private String objCensusRegister;   //征婚人户籍
    private String objIncome;           //对象年收入
    private String objEducational;      //对象学历
    private String objHouse;            //对象房产
    private String objHeight;           //身高
    private String objWeight;           //体重

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getDistance() { return distance; }

    public void setDistance(String distance) { this.distance = distance; }

    public boolean isVIP() { return isVIP; }

    /**
     * Assigns the isVIP field; the parameter is named VIP, so it does not shadow the field and no
     * this qualifier is needed.
     */
    public void setVIP(boolean VIP) { isVIP = VIP; }

    public void setCreateOn(int createOn) { this.createOn = createOn; }

    public String getPictureId() { return pictureId; }

    public void setPictureId(String pictureId) { this.pictureId = pictureId; }

    public String getYunXinAccId() { return yunXinAccId; }

    public void setYunXinAccId(String yunXinAccId) { this.yunXinAccId = yunXinAccId; }

    public boolean isLetterStatus() { return letterStatus; }

    public void setLetterStatus(boolean letterStatus) { this.letterStatus = letterStatus; }

    public String getPictureUrl() { return pictureUrl; }

    public void setPictureUrl(String pictureUrl) { this.pictureUrl = pictureUrl; }

    public String getWantMarriedTime() { return wantMarriedTime; }

    public void setWantMarriedTime(String wantMarriedTime) { this.wantMarriedTime = wantMarriedTime; }

    public String getCensusRegister() { return censusRegister; }

    public void setCensusRegister(String censusRegister) { this.censusRegister = censusRegister; }

    public String getLocalRegister() { return localRegister; }

    public void setLocalRegister(String localRegister) { this.localRegister = localRegister; }

    public String getHeight() { return height; }

    public void setHeight(String height) { this.height = height; }

    public String getWeight() { return weight; }

    public void setWeight(String weight) { this.weight = weight; }

    public String getJob() { return job; }

    public void setJob(String job) { this.job = job; }

    public String getIncome() { return income; }

    public void setIncome(String income) { this.income = income; }

    public String getEducational() { return educational; }

    public void setEducational(String educational) { this.educational = educational; }

    public String getSentMessage() { return sentMessage; }

    public void setSentMessage(String sentMessage) { this.sentMessage = sentMessage; }

    public String getIdCard() { return idCard; }

    public void setIdCard(String idCard) { this.idCard = idCard; }

    public String getConstellation() { return constellation; }

    public void setConstellation(String constellation) { this.constellation = constellation; }

    public String getAbo() { return abo; }

    public void setAbo(String abo) { this.abo = abo; }

    public String getNation() { return nation; }

    public void setNation(String nation) { this.nation = nation; }

    public String getObjHobby() { return objHobby; }

    public void setObjHobby(String objHobby) { this.objHobby = objHobby; }

    public String getObjCensusRegister() { return objCensusRegister; }

    public void setObjCensusRegister(String objCensusRegister) { this.objCensusRegister = objCensusRegister; }

    /**
     * Getter for createOn, placed away from its setter; it returns 0 when createOn was never set.
     */
    public int getCreateOn() { return createOn; }

    public String getObjIncome() { return objIncome; }

    public void setObjIncome(String objIncome) { this.objIncome = objIncome; }

    public String getObjEducational() { return objEducational; }

    public void setObjEducational(String objEducational) { this.objEducational = objEducational; }

    public String getObjHouse() { return objHouse; }

    public void setObjHouse(String objHouse) { this.objHouse = objHouse; }

    public String getObjHeight() { return objHeight; }

    public void setObjHeight(String objHeight) { this.objHeight = objHeight; }

    public String getObjWeight() { return objWeight; }

    public void setObjWeight(String objWeight) { this.objWeight = objWeight; }
}
