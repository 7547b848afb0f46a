/*
 * Single-field parameter holder; progress starts at 0, neither of the two allowed values, so it
 * must be set before sending.
 */
package com.taotao.risunjan.module_me.me.model.bean;

import java.io.Serializable;

/**
 * 领取资料完善奖励的参数：progress 为 80 或 100。
 */
public class InformationRewardBean implements Serializable {
    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
