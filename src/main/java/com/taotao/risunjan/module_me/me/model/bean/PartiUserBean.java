/*
 * Holds one user's profile values as plain fields with a getter and setter for each and no logic,
 * and implements Serializable so an instance can be written out whole with Java serialization.
 */
package com.taotao.risunjan.module_me.me.model.bean;

import java.io.Serializable;

public class PartiUserBean implements Serializable {

    private String faceId;
    /**
     * The three is-prefixed flags get accessors such as isIsVIP and setIsVIP, keeping the prefix
     * twice; all three default to false.
     */
    private boolean isVIP;
    private boolean isRealPerson;
    private String userId;
    /**
     * sex is a free string; no allowed values are enforced.
     */
    private String sex;
    /**
     * birthday and createOn are ints while age is a string, so age is not computed from birthday
     * here.
     */
    private int birthday;
    private int createOn;
    private String age;
    private boolean isGoddess;
    private String nickName;
    /**
     * faceUrl and faceId are kept separately; neither is filled from the other.
     */
    private String faceUrl;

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

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public boolean isIsVIP() {
        return isVIP;
    }

    public void setIsVIP(boolean isVIP) {
        this.isVIP = isVIP;
    }

    public boolean isIsGoddess() {
        return isGoddess;
    }

    public void setIsGoddess(boolean isGoddess) {
        this.isGoddess = isGoddess;
    }

    public boolean isIsRealPerson() {
        return isRealPerson;
    }

    public void setIsRealPerson(boolean isRealPerson) {
        this.isRealPerson = isRealPerson;
    }

    public int getCreateOn() {
        return createOn;
    }

    public void setCreateOn(int createOn) {
        this.createOn = createOn;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
