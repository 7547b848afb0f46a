package com.ycbjie.library.bean;

import java.io.Serializable;

/**
 * Serializable model for one entry in a notice list: the notice type, its image URL, how many
 * notices are unread, and the newest notice as a nested LastNoticeBean. That nested bean carries
 * the notice text, a display-ready time string and a raw int time. Values are only stored and
 * returned; nothing is computed or checked.
 */
public class NoticeListBean implements Serializable {
    /**
     * 通知图片
     */
    private String noticeImageUrl;
    /**
     * 最新的一条通知消息
     */
    private LastNoticeBean lastNotice;
    /**
     * 通知类型
     */
    private String noticeType;
    /**
     * 未读消息条数
     */
    private int unReadNoticeCount;

    /**
     * 通知图片
     */
    public String getNoticeImageUrl() {
        return noticeImageUrl;
    }

    /**
     * 通知图片
     */
    public void setNoticeImageUrl(String noticeImageUrl) {
        this.noticeImageUrl = noticeImageUrl;
    }

    /**
     * 最新的一条通知消息
     */
    public LastNoticeBean getLastNotice() {
        // Null when no notice has been set, so check it before reading the text or time.
        return lastNotice;
    }

    /**
     * 最新的一条通知消息
     */
    public void setLastNotice(LastNoticeBean lastNotice) {
        this.lastNotice = lastNotice;
    }

    /**
     * 通知类型
     */
    public String getNoticeType() {
        return noticeType;
    }

    /**
     * 通知类型
     */
    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    /**
     * 未读消息条数
     */
    public int getUnReadNoticeCount() {
        return unReadNoticeCount;
    }

    /**
     * 未读消息条数
     */
    public void setUnReadNoticeCount(int unReadNoticeCount) {
        // No range check: a negative count is stored as given, and 0 is the default.
        this.unReadNoticeCount = unReadNoticeCount;
    }

    /**
     * Static nested, so it can be built and serialized on its own without a NoticeListBean
     * instance.
     */
    public static class LastNoticeBean implements Serializable{

        /**
         * 最新的一条通知消息内容
         */
        private String context;
        /**
         * 时间友好显示
         */
        private String friendlyMessage;
        /**
         * 通知时间
         */
        private int noticeTime;

        /**
         * Pre-formatted text for display, kept beside noticeTime rather than derived from it here.
         */
        public String getFriendlyMessage() {
            return friendlyMessage;
        }

        public void setFriendlyMessage(String friendlyMessage) {
            this.friendlyMessage = friendlyMessage;
        }

        /**
         * 通知时间
         */
        public int getNoticeTime() {
            // Held as an int, so any time value must fit in 32 bits; this class does not fix its
            // unit.
            return noticeTime;
        }

        /**
         * 最新的一条通知消息内容
         */
        public String getContext() {
            return context;
        }

        /**
         * 最新的一条通知消息内容
         */
        public void setContext(String context) {
            this.context = context;
        }

        /**
         * 通知时间
         */
        public void setNoticeTime(int noticeTime) {
            this.noticeTime = noticeTime;
        }

        /**
         * A static nested holder for one user name; unlike its enclosing classes it does not
         * implement Serializable.
         */
        public static class UserNameBean{
            private String userName;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

    }
}
