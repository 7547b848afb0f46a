/*
 * Carries sixteen personal-profile fields for an update request, each a String with a plain getter
 * and setter and no validation. Fields never set stay null, and this class does not tell an unset
 * field apart from one set to null. Numeric-looking values such as height, weight and income are
 * strings too, so their format and units are whatever the caller puts in.
 */
package com.ycbjie.library.network.bean;

import java.io.Serializable;

/**
 * 个人资料更新请求体
 */
public class UpdatePersonalInformationBean implements Serializable{

    //用户昵称
    private String NickName;
    //用户头像
    private String FaceId;
    //生日
    private String Birthday;
    //星座
    private String Constellation;
    //身高
    private String Height;
    //体重
    private String Weight;
    //职业
    private String Job;
    //年收入
    private String InCome;
    //location
    private String Address;
    //个人签名
    private String Signature;
    //微信号
    private String WechatNumber;
    //关系
    private String RelationshipStatus;
    //性取向
    private String Sexuality;
    //学历
    private String Learn;
    //你满意什么样的人
    private String Satisfying;
    //你擅长什么
    private String Goodat;

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        // Setters assign the capitalized field without this. because the lowercase parameter does
        // not shadow it.
        NickName = nickName;
    }

    public String getFaceId() {
        return FaceId;
    }

    public void setFaceId(String faceId) {
        FaceId = faceId;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    /**
     * Constellation is stored separately from Birthday, and nothing here derives one from the
     * other, so the caller keeps them consistent.
     */
    public String getConstellation() {
        return Constellation;
    }

    public void setConstellation(String constellation) {
        Constellation = constellation;
    }

    /**
     * Height is a String, so "170" and "170cm" are both stored as given; any parsing happens
     * wherever the value is read.
     */
    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getJob() {
        return Job;
    }

    public void setJob(String job) {
        Job = job;
    }

    /**
     * The accessors keep the field's mixed-case spelling, so getInCome and setInCome are the names
     * to call.
     */
    public String getInCome() {
        return InCome;
    }

    public void setInCome(String inCome) {
        InCome = inCome;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getWechatNumber() {
        return WechatNumber;
    }

    public void setWechatNumber(String wechatNumber) {
        WechatNumber = wechatNumber;
    }

    public String getRelationshipStatus() {
        return RelationshipStatus;
    }

    public void setRelationshipStatus(String relationshipStatus) {
        RelationshipStatus = relationshipStatus;
    }

    public String getSexuality() {
        return Sexuality;
    }

    public void setSexuality(String sexuality) {
        Sexuality = sexuality;
    }

    public String getLearn() {
        return Learn;
    }

    public void setLearn(String learn) {
        Learn = learn;
    }

    public String getSatisfying() {
        return Satisfying;
    }

    public void setSatisfying(String satisfying) {
        Satisfying = satisfying;
    }

    public String getGoodat() {
        return Goodat;
    }

    public void setGoodat(String goodat) {
        Goodat = goodat;
    }
}
