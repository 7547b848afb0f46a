/*
 * Holds a typed group of notices: the notice type, an unread count and a list of
 * NoticeListDetailBean entries. Unlike NoticeOneBean, neither it nor its entries implement
 * Serializable. Every field is reached through plain getters and setters, with no checks or
 * derived values.
 */
package com.taotao.risunjan.module_msg.msg.model.bean;

import java.util.List;

public class NoticeDetailBean {

    private String noticeType;
    private int unReadNoticeCount;
    /**
     * Null until setNoticeList is called. The getter returns the same list that was set, not a
     * copy.
     */
    private List<NoticeListDetailBean> noticeList;

    public List<NoticeListDetailBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NoticeListDetailBean> noticeList) {
        this.noticeList = noticeList;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public int getUnReadNoticeCount() {
        return unReadNoticeCount;
    }

    public void setUnReadNoticeCount(int unReadNoticeCount) {
        this.unReadNoticeCount = unReadNoticeCount;
    }

    /**
     * Non-static inner class, so Java can create an instance only through an enclosing
     * NoticeDetailBean. Code outside this class needs outer.new NoticeListDetailBean() to make
     * one.
     */
    public class NoticeListDetailBean{
        /**
         * These two fields are public and also have getters and setters, so either path changes
         * the same value.
         */
        public String userFaceID;
        public String userFaceUrl;

        public boolean isShowBtn() {
            return showBtn;
        }

        public void setShowBtn(boolean showBtn) {
            this.showBtn = showBtn;
        }

        /**
         * Declared after its accessors. It defaults to false until set.
         */
        private boolean showBtn;

        public String getPostType() {
            return postType;
        }

        public void setPostType(String postType) {
            this.postType = postType;
        }

        public int getAuditType() {
            return auditType;
        }

        public void setAuditType(int auditType) {
            this.auditType = auditType;
        }

        private String postType;
        /**
         * int here, while NoticeOneListBean stores auditType as a String, so copying between the
         * two needs a conversion.
         */
        private int auditType;

        public String getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(String fromUserId) {
            this.fromUserId = fromUserId;
        }

        public String getUserSex() {
            return userSex;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        private String noticeId;
        private String friendlyMessage;
        private String friendlyOtherMessage;
        private String context;
        /**
         * Stored as an int, the same type as NoticeBean's publishTime.
         */
        private int noticeTime;
        private String userSex;
        private String fromUserId;
        private String objectId;
        /**
         * Read through isRead() and written through setRead(boolean).
         */
        private boolean isRead;


        public String getNoticeId() {
            return noticeId;
        }

        public void setNoticeId(String noticeId) {
            this.noticeId = noticeId;
        }

        public String getFriendlyMessage() {
            return friendlyMessage;
        }

        public void setFriendlyMessage(String friendlyMessage) {
            this.friendlyMessage = friendlyMessage;
        }

        public String getFriendlyOtherMessage() {
            return friendlyOtherMessage;
        }

        public void setFriendlyOtherMessage(String friendlyOtherMessage) {
            this.friendlyOtherMessage = friendlyOtherMessage;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public int getNoticeTime() {
            return noticeTime;
        }

        public void setNoticeTime(int noticeTime) {
            this.noticeTime = noticeTime;
        }


        public String getUserFaceID() {
            return userFaceID;
        }

        public void setUserFaceID(String userFaceID) {
            this.userFaceID = userFaceID;
        }

        public String getUserFaceUrl() {
            return userFaceUrl;
        }

        public void setUserFaceUrl(String userFaceUrl) {
            this.userFaceUrl = userFaceUrl;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public boolean isRead() {
            return isRead;
        }

        public void setRead(boolean read) {
            isRead = read;
        }
    }
}
