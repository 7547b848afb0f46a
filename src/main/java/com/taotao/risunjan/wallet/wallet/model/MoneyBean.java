/*
 * Holds one gold-coin bill record (gold amount, item name, time in seconds, extra text), readable
 * only through getters.
 */
package com.taotao.risunjan.wallet.wallet.model;

/**
 * 金币账单的一条记录
 */
public class MoneyBean {
    /**
     * {"GoldAmount":50,
     * "Commodity":"礼物收益",
     * "BillTime":1545739529,
     * "Context":""}
     */
    private int goldAmount;
    private String commodity;
    /**
     * Seconds, not milliseconds: billTime multiplies it by 1000 before formatting.
     */
    private long billTime;
    private String context;

    public int getGoldAmount() {
        return goldAmount;
    }

    public String getCommodity() {
        return commodity;
    }

    public long getBillTime() {
        return billTime;
    }

    public String getContext() {
        return context;
    }
}
