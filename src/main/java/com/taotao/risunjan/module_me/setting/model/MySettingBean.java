/*
 * Data bean for one user's settings record. It has ids, five privacy_ hide flags, eight msg_
 * notification flags, a deletion flag and mark, and two int stamps. Every field is exposed through
 * a plain getter and setter with no checks or conversion. The class implements Serializable so
 * instances can go through Java serialization, for example in a Bundle.
 */
package com.taotao.risunjan.module_me.setting.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing a
 * field changes it.
 */
public class MySettingBean implements Serializable {

    /**
     * id and userId are null until set.
     */
    private String id;
    private String userId;

    /**
     * The five privacy_ flags are boolean primitives. A new instance reports every one as false
     * until a setter runs.
     */
    private boolean privacy_HideInRecommend;
    private boolean privacy_HideInDistance;
    private boolean privacy_HideInOnlineStatus;
    private boolean privacy_HideInSocialAccount;
    private boolean privacy_HideInToVoice;
    /**
     * The eight msg_ flags from here to msg_Shock also default to false. SettingRequestBody has
     * one String field for each of these thirteen privacy and msg flags.
     */
    private boolean msg_SysNotice;
    private boolean msg_PrivateCharNotice;
    private boolean msg_MeetNotice;
    private boolean msg_LikeNotice;
    private boolean msg_CommentNotice;
    private boolean msg_ApplyNotice;
    private boolean msg_Sound;
    private boolean msg_Shock;
    /**
     * The field's own name starts with "is", so the getter becomes isIsDelete. JavaBeans property
     * derivation still yields the name isDelete.
     */
    private boolean isDelete;
    /**
     * deleteMark, createOn and modifiedOn are 32-bit ints that default to 0. A value outside the
     * int range cannot be held here.
     */
    private int deleteMark;
    private int createOn;
    private int modifiedOn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isPrivacy_HideInRecommend() {
        return privacy_HideInRecommend;
    }

    public void setPrivacy_HideInRecommend(boolean privacy_HideInRecommend) {
        this.privacy_HideInRecommend = privacy_HideInRecommend;
    }

    public boolean isPrivacy_HideInDistance() {
        return privacy_HideInDistance;
    }

    public void setPrivacy_HideInDistance(boolean privacy_HideInDistance) {
        this.privacy_HideInDistance = privacy_HideInDistance;
    }

    public boolean isPrivacy_HideInOnlineStatus() {
        return privacy_HideInOnlineStatus;
    }

    public void setPrivacy_HideInOnlineStatus(boolean privacy_HideInOnlineStatus) {
        this.privacy_HideInOnlineStatus = privacy_HideInOnlineStatus;
    }

    public boolean isPrivacy_HideInSocialAccount() {
        return privacy_HideInSocialAccount;
    }

    public void setPrivacy_HideInSocialAccount(boolean privacy_HideInSocialAccount) {
        this.privacy_HideInSocialAccount = privacy_HideInSocialAccount;
    }

    public boolean isPrivacy_HideInToVoice() {
        return privacy_HideInToVoice;
    }

    public void setPrivacy_HideInToVoice(boolean privacy_HideInToVoice) {
        this.privacy_HideInToVoice = privacy_HideInToVoice;
    }

    public boolean isMsg_SysNotice() {
        return msg_SysNotice;
    }

    public void setMsg_SysNotice(boolean msg_SysNotice) {
        this.msg_SysNotice = msg_SysNotice;
    }

    public boolean isMsg_PrivateCharNotice() {
        return msg_PrivateCharNotice;
    }

    public void setMsg_PrivateCharNotice(boolean msg_PrivateCharNotice) {
        this.msg_PrivateCharNotice = msg_PrivateCharNotice;
    }

    public boolean isMsg_MeetNotice() {
        return msg_MeetNotice;
    }

    public void setMsg_MeetNotice(boolean msg_MeetNotice) {
        this.msg_MeetNotice = msg_MeetNotice;
    }

    public boolean isMsg_LikeNotice() {
        return msg_LikeNotice;
    }

    public void setMsg_LikeNotice(boolean msg_LikeNotice) {
        this.msg_LikeNotice = msg_LikeNotice;
    }

    public boolean isMsg_CommentNotice() {
        return msg_CommentNotice;
    }

    public void setMsg_CommentNotice(boolean msg_CommentNotice) {
        this.msg_CommentNotice = msg_CommentNotice;
    }

    public boolean isMsg_ApplyNotice() {
        return msg_ApplyNotice;
    }

    public void setMsg_ApplyNotice(boolean msg_ApplyNotice) {
        this.msg_ApplyNotice = msg_ApplyNotice;
    }

    public boolean isMsg_Sound() {
        return msg_Sound;
    }

    public void setMsg_Sound(boolean msg_Sound) {
        this.msg_Sound = msg_Sound;
    }

    public boolean isMsg_Shock() {
        return msg_Shock;
    }

    public void setMsg_Shock(boolean msg_Shock) {
        this.msg_Shock = msg_Shock;
    }

    /**
     * Returns the isDelete field. The doubled "Is" comes from the is-prefix being added to a field
     * already named isDelete.
     */
    public boolean isIsDelete() {
        return isDelete;
    }

    /**
     * The parameter is named delete, so the assignment reaches the field without this.
     */
    public void setIsDelete(boolean delete) {
        isDelete = delete;
    }

    public int getDeleteMark() {
        return deleteMark;
    }

    public void setDeleteMark(int deleteMark) {
        this.deleteMark = deleteMark;
    }

    public int getCreateOn() {
        return createOn;
    }

    public void setCreateOn(int createOn) {
        this.createOn = createOn;
    }

    public int getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(int modifiedOn) {
        this.modifiedOn = modifiedOn;
    }
}
