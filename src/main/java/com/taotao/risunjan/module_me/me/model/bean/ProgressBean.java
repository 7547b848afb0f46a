/*
 * Two flags with no logic; both start false, meaning neither reward has been claimed.
 */
package com.taotao.risunjan.module_me.me.model.bean;

import java.io.Serializable;

/**
 * 资料完善奖励的领取状态：isHalf 为 80% 奖励已领，isSuccess 为 100% 奖励已领。
 */
public class ProgressBean implements Serializable {
    private boolean isHalf;
    private boolean isSuccess;

    /**
     * The accessors are isHalf/setHalf and isSuccess/setSuccess, so JavaBeans-style tools see
     * properties named half and success.
     */
    public boolean isHalf() {
        return isHalf;
    }

    public void setHalf(boolean isHalf) {
        this.isHalf = isHalf;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
