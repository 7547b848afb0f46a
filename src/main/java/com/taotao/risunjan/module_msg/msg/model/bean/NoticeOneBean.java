/*
 * Serializable wrapper for a notice-list result: a success flag, a notice type, an unread count
 * and a list of NoticeOneListBean. Its fields are set and read only through plain accessors.
 */
package com.taotao.risunjan.module_msg.msg.model.bean;

import java.io.Serializable;
import java.util.List;

public class NoticeOneBean implements Serializable{

    private boolean success;
    private String noticeType;
    private int unReadNoticeCount;
    /**
     * Java serialization of this bean also writes the list. That works only if the list object and
     * every element are serializable, and NoticeOneListBean does implement Serializable.
     */
    private List<NoticeOneListBean> noticeList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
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

    public List<NoticeOneListBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NoticeOneListBean> noticeList) {
        this.noticeList = noticeList;
    }
}
