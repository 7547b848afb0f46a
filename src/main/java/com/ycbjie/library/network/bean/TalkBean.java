/*
 * Holds one public int, talkTime, explicitly 0, readable directly or through its accessors.
 */
package com.ycbjie.library.network.bean;

public class TalkBean {
    public int talkTime=0;

    public int getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(int talkTime) {
        this.talkTime = talkTime;
    }
}
