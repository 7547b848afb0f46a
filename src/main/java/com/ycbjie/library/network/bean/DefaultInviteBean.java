/*
 * Serializable holder for one default invitation; title is its only field, null until set or
 * parsed.
 */
package com.ycbjie.library.network.bean;

import java.io.Serializable;

/**
 * 默认邀约(api/TaoTaoUser/DefaultInvitation)列表里的一项，个人页只显示标题
 */
public class DefaultInviteBean implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
