/*
 * Three int counts with no logic; each is 0 until set, so an unset count reads as 0 and looks the
 * same as a real zero.
 */
package com.taotao.risunjan.module_msg.msg.model.bean;

import java.io.Serializable;

/**
 * The counts above the three contact tabs (api/TaoTaoUser/ContactsNumber).
 */
public class CommunicationNumBean implements Serializable {

    private int friends;
    private int follow;
    private int fans;

    public int getFriends() {
        return friends;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }
}
