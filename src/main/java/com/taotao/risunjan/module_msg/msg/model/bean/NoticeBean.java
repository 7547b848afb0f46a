/*
 * Serializable holder for one notice: a title, a content text, an int publish time and a creator
 * string, reached through plain getters and setters. No serialVersionUID is declared, so Java
 * derives one from the class shape, and changing any field changes it.
 */
package com.taotao.risunjan.module_msg.msg.model.bean;

import java.io.Serializable;

public class NoticeBean implements Serializable{

    private String fullTitle;
    private String noticeContent;
    private int publishTime;
    private String createBy;
    public String getFullTitle() {
        return fullTitle;
    }

    public void setFullTitle(String fullTitle) {
        this.fullTitle = fullTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public int getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(int publishTime) {
        this.publishTime = publishTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }
}
