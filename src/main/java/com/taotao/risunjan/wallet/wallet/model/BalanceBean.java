/*
 * A Serializable holder for one set of wallet figures: gold coin amount, revenues, total,
 * effective and reward balances, and withdrawal amounts. All fields are boxed Double, so any value
 * the data lacks stays null rather than 0.0. Being Serializable, a filled instance can be passed
 * whole between Android components in an Intent or a Bundle.
 */
package com.taotao.risunjan.wallet.wallet.model;

import java.io.Serializable;

public class BalanceBean implements Serializable {

    /**
     * May return null. Unboxing the result straight into a double then throws a
     * NullPointerException, so callers should check for null first.
     */
    public Double getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(Double goldCoin) {
        this.goldCoin = goldCoin;
    }

    /**
     * goldCoin : 2427.0676283333312
     * taoTaoRevenue : 0.0
     * goldRevenue : 0.0
     * balance : 2669.5743911666641
     * effectiveBalance : 270.5067628333333
     * rewardBalance : 276.35015183333286
     * effectiveRewardBalance : 276.35015183333286
     */
    private Double goldCoin;
    /**
     * This field and the next do not appear in the sample above. Like every other field here, each
     * stays null until its setter is called.
     */
    private Double withdrawGoldNumber;
    private Double withdrawGoldCoin;
    private Double taoTaoRevenue;
    private Double goldRevenue;
    private Double balance;
    private Double effectiveBalance;
    private Double rewardBalance;
    private Double effectiveRewardBalance;

    public Double getWithdrawGoldNumber() {
        return withdrawGoldNumber;
    }

    public void setWithdrawGoldNumber(Double withdrawGoldNumber) {
        this.withdrawGoldNumber = withdrawGoldNumber;
    }

    public Double getWithdrawGoldCoin() {
        return withdrawGoldCoin;
    }

    public void setWithdrawGoldCoin(Double withdrawGoldCoin) {
        this.withdrawGoldCoin = withdrawGoldCoin;
    }

    public Double getTaoTaoRevenue() {
        return taoTaoRevenue;
    }

    public void setTaoTaoRevenue(Double taoTaoRevenue) {
        this.taoTaoRevenue = taoTaoRevenue;
    }

    public Double getGoldRevenue() {
        return goldRevenue;
    }

    public void setGoldRevenue(Double goldRevenue) {
        this.goldRevenue = goldRevenue;
    }

    /**
     * The sample values keep many fractional digits. Any rounding for display is left to the
     * caller, since this class stores exactly what it was given.
     */
    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Double getEffectiveBalance() {
        return effectiveBalance;
    }

    public void setEffectiveBalance(Double effectiveBalance) {
        this.effectiveBalance = effectiveBalance;
    }

    public Double getRewardBalance() {
        return rewardBalance;
    }

    public void setRewardBalance(Double rewardBalance) {
        this.rewardBalance = rewardBalance;
    }

    public Double getEffectiveRewardBalance() {
        return effectiveRewardBalance;
    }

    public void setEffectiveRewardBalance(Double effectiveRewardBalance) {
        this.effectiveRewardBalance = effectiveRewardBalance;
    }
}
