/*
 * Carries one recommended user's profile summary of eighteen fields (ids, names, flags, counts and
 * display strings) so it can travel between Android components as a Parcelable. Data goes out
 * through writeToParcel and comes back in through CREATOR, which calls the Parcel constructor.
 * Those two must handle the same fields in the same order and types, or every later field is read
 * from the wrong bytes. Booleans travel as single bytes, 1 for true and 0 for false. The public
 * constructor and setters fill fields directly with no checks.
 */
package com.ycbjie.library.network.bean.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommentParcelable implements Parcelable {

    /**
     * rowIndex and userPhotoCnt are the only ints; age and distance are strings, so they hold
     * whatever text the caller supplies.
     */
    private int rowIndex;
    private String userId;
    private boolean isOnline;
    private String faceId;
    private String nickName;
    private String sex;
    private String cityName;
    private boolean isVIP;
    private String job;
    private String constellation;
    private boolean isRealName;
    private boolean isGoddess;
    private String likeTypeName;
    private int userPhotoCnt;
    private String age;
    private String distance;
    private String faceUrl;
    private String userMsg;

    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isIsVIP() {
        return isVIP;
    }

    public void setIsVIP(boolean isVIP) {
        this.isVIP = isVIP;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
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

    public String getLikeTypeName() {
        return likeTypeName;
    }

    public void setLikeTypeName(String likeTypeName) {
        this.likeTypeName = likeTypeName;
    }

    public int getUserPhotoCnt() {
        return userPhotoCnt;
    }

    public void setUserPhotoCnt(int userPhotoCnt) {
        this.userPhotoCnt = userPhotoCnt;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getUserMsg() {
        return userMsg;
    }

    public void setUserMsg(String userMsg) {
        this.userMsg = userMsg;
    }

    /**
     * Sets all eighteen fields in declaration order. Parameters are positional, so swapping two
     * neighbouring String arguments such as nickName and sex still compiles but stores each value
     * in the other's field.
     */
    public RecommentParcelable(int rowIndex, String userId, boolean isOnline,
                               String faceId, String nickName, String sex,
                               String cityName, boolean isVIP, String job,
                               String constellation, boolean isRealName, boolean isGoddess,
                               String likeTypeName, int userPhotoCnt, String age,
                               String distance, String faceUrl, String userMsg) {
        this.rowIndex = rowIndex;
        this.userId = userId;
        this.isOnline = isOnline;
        this.faceId = faceId;
        this.nickName = nickName;
        this.sex = sex;
        this.cityName = cityName;
        this.isVIP = isVIP;
        this.job = job;
        this.constellation = constellation;
        this.isRealName = isRealName;
        this.isGoddess = isGoddess;
        this.likeTypeName = likeTypeName;
        this.userPhotoCnt = userPhotoCnt;
        this.age = age;
        this.distance = distance;
        this.faceUrl = faceUrl;
        this.userMsg = userMsg;
    }
    /**
     * Rebuilds an instance from a Parcel by reading in exactly the order writeToParcel wrote. It
     * is protected, so outside code gets instances from parcels through CREATOR.
     */
    protected RecommentParcelable(Parcel in) {
        rowIndex = in.readInt();
        userId = in.readString();
        // A flag reads back as true only when the byte equals 1. For example, isOnline written as
        // true becomes byte 1 and reads back as 1 == 1, which is true; 0 or any other byte gives
        // false.
        isOnline = in.readByte() == 1;
        faceId = in.readString();
        nickName = in.readString();
        sex = in.readString();
        cityName = in.readString();
        isVIP = in.readByte() == 1;
        job = in.readString();
        constellation = in.readString();
        isRealName = in.readByte() == 1;
        isGoddess = in.readByte() == 1;
        likeTypeName = in.readString();
        userPhotoCnt = in.readInt();
        age = in.readString();
        distance = in.readString();
        faceUrl = in.readString();
        userMsg = in.readString();
    }

    /**
     * Writes every field in declaration order; adding a field means writing it here and reading it
     * at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rowIndex);
        dest.writeString(userId);
        // The flag is packed as byte 1 or 0 so the matching readByte() == 1 in the constructor
        // restores it.
        dest.writeByte((byte) (isOnline ? 1 : 0));
        dest.writeString(faceId);
        dest.writeString(nickName);
        dest.writeString(sex);
        dest.writeString(cityName);
        dest.writeByte((byte) (isVIP ? 1 : 0));
        dest.writeString(job);
        dest.writeString(constellation);
        dest.writeByte((byte) (isRealName ? 1 : 0));
        dest.writeByte((byte) (isGoddess ? 1 : 0));
        dest.writeString(likeTypeName);
        dest.writeInt(userPhotoCnt);
        dest.writeString(age);
        dest.writeString(distance);
        dest.writeString(faceUrl);
        dest.writeString(userMsg);
    }

    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special content
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static final CREATOR field by name to rebuild instances from a
     * Parcel.
     */
    public static final Creator<RecommentParcelable> CREATOR = new Creator<RecommentParcelable>() {
        @Override
        public RecommentParcelable createFromParcel(Parcel in) {
            return new RecommentParcelable(in);
        }

        // Returns an array of the requested size with every slot null, for the caller to fill.
        @Override
        public RecommentParcelable[] newArray(int size) {
            return new RecommentParcelable[size];
        }
    };
}
