/*
 * A plain data holder for one activity's details: type, date and time, target audience, place,
 * city, two permission flags and picture ids. Every field is public and also has a matching getter
 * and setter that read or write it directly, with no checks or conversion. Implementing
 * Serializable lets the whole object, including the picture id list, pass through Java
 * serialization, for example between Android components.
 */
package com.taotao.risunjan.module_activity.activity.model;

import java.io.Serializable;
import java.util.List;

public class ActivityBody implements Serializable {
    /**
     * All text fields are stored exactly as given; none is parsed, trimmed or validated, so date
     * and time keep whatever format the caller used.
     */
    public String MeetTypeID;
    public String MeetDate;
    public String MeetTime;
    public String MeetObject;
    /**
     * The meet location is kept as id, name, district and address, separately from the Location
     * and city fields below.
     */
    public String MeetLocationid;
    public String MeetLocationname;
    public String MeetLocationdistrict;
    public String MeetLocationaddress;
    public String Location;
    public String LocationCityCode;
    public String LocationCityName;
    /**
     * Both flags default to false until set.
     */
    public boolean AllowComments;
    public boolean AllowShowSameSex;
    /**
     * Null until set; for serialization to succeed, the list object supplied must itself be
     * serializable.
     */
    public List<String> PictureIds;

    /**
     * Each getter returns the field unchanged and each setter overwrites it, so a null passed in
     * is stored as null.
     */
    public String getMeetTypeID() {
        return MeetTypeID;
    }

    public void setMeetTypeID(String meetTypeID) {
        MeetTypeID = meetTypeID;
    }

    public String getMeetDate() {
        return MeetDate;
    }

    public void setMeetDate(String meetDate) {
        MeetDate = meetDate;
    }

    public String getMeetTime() {
        return MeetTime;
    }

    public void setMeetTime(String meetTime) {
        MeetTime = meetTime;
    }

    public String getMeetObject() {
        return MeetObject;
    }

    public void setMeetObject(String meetObject) {
        MeetObject = meetObject;
    }

    public String getMeetLocationid() {
        return MeetLocationid;
    }

    public void setMeetLocationid(String meetLocationid) {
        MeetLocationid = meetLocationid;
    }

    public String getMeetLocationname() {
        return MeetLocationname;
    }

    public void setMeetLocationname(String meetLocationname) {
        MeetLocationname = meetLocationname;
    }

    public String getMeetLocationdistrict() {
        return MeetLocationdistrict;
    }

    public void setMeetLocationdistrict(String meetLocationdistrict) {
        MeetLocationdistrict = meetLocationdistrict;
    }

    public String getMeetLocationaddress() {
        return MeetLocationaddress;
    }

    public void setMeetLocationaddress(String meetLocationaddress) {
        MeetLocationaddress = meetLocationaddress;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getLocationCityCode() {
        return LocationCityCode;
    }

    public void setLocationCityCode(String locationCityCode) {
        LocationCityCode = locationCityCode;
    }

    public String getLocationCityName() {
        return LocationCityName;
    }

    public void setLocationCityName(String locationCityName) {
        LocationCityName = locationCityName;
    }

    public boolean isAllowComments() {
        return AllowComments;
    }

    public void setAllowComments(boolean allowComments) {
        AllowComments = allowComments;
    }

    /**
     * Returns the stored flag; false when never set.
     */
    public boolean isAllowShowSameSex() {
        return AllowShowSameSex;
    }

    public void setAllowShowSameSex(boolean allowShowSameSex) {
        AllowShowSameSex = allowShowSameSex;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it also change this object.
     */
    public List<String> getPictureIds() {
        return PictureIds;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list show up here.
     */
    public void setPictureIds(List<String> pictureIds) {
        PictureIds = pictureIds;
    }
}
