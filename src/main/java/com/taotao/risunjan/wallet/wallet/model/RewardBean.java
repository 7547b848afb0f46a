/*
 * A Serializable holder for one reward entry: reward amount, source user id, that user's spending
 * amount, time and remark. Each field name starts with a capital letter, matching the sample keys.
 * The amount is a boxed Double that can be null, while the spending amount is an int that defaults
 * to 0.
 */
package com.taotao.risunjan.wallet.wallet.model;

import java.io.Serializable;

public class RewardBean implements Serializable {
    /**rewardAmount(奖励金额)(双精度)
     * fromUserId(来自用户ID)
     * fromUserConsumptionAmount(来自用户消费金额)
     * remark(备注)
     */

    /**
     * RewardAmount : 0.263427554667
     * FromUserId : 85027
     * FromUserConsumptionAmount : 10
     * RewardTime : 2019/1/3 13:07:14
     * Remark : 85027的第一次消费的金币奖励
     */

    private Double RewardAmount;
    /**
     * Stored as text even though the sample value is numeric, so compare it with equals rather
     * than as a number.
     */
    private String FromUserId;
    private int FromUserConsumptionAmount;
    /**
     * The time is kept exactly as the text received and is never parsed here. Any ordering or
     * formatting needs parsing first.
     */
    private String RewardTime;
    private String Remark;

    public Double getRewardAmount() {
        return RewardAmount;
    }

    /**
     * No "this." is needed because the parameter's lowercase name differs from the capitalised
     * field.
     */
    public void setRewardAmount(Double rewardAmount) {
        RewardAmount = rewardAmount;
    }

    public String getFromUserId() {
        return FromUserId;
    }

    public void setFromUserId(String fromUserId) {
        FromUserId = fromUserId;
    }

    public int getFromUserConsumptionAmount() {
        return FromUserConsumptionAmount;
    }

    public void setFromUserConsumptionAmount(int fromUserConsumptionAmount) {
        FromUserConsumptionAmount = fromUserConsumptionAmount;
    }

    public String getRewardTime() {
        return RewardTime;
    }

    public void setRewardTime(String rewardTime) {
        RewardTime = rewardTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

}
