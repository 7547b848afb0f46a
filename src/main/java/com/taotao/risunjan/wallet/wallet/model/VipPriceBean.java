/*
 * Pairs a VIP price with the number of gold coins it needs. Both are ints that default to 0.
 */
package com.taotao.risunjan.wallet.wallet.model;

/**
 * 描  述：VIP价格与所须金币数量
 */
public class VipPriceBean {
    /**
     * realmoney : 154
     * goldnum : 42493
     */

    private int realmoney;
    /**
     * Coin count, which the sample shows can run to five digits.
     */
    private int goldnum;

    public int getRealmoney() {
        return realmoney;
    }

    public void setRealmoney(int realmoney) {
        this.realmoney = realmoney;
    }

    public int getGoldnum() {
        return goldnum;
    }

    public void setGoldnum(int goldnum) {
        this.goldnum = goldnum;
    }
}
