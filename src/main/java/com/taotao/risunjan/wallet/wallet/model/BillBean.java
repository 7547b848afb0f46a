/*
 * Holds one coin or top-up bill record (amount, item name, time in seconds, extra text), readable
 * only through getters.
 */
package com.taotao.risunjan.wallet.wallet.model;

/**
 * 桃桃币账单、充值账单的一条记录
 */
public class BillBean {
    /**
     * {"Amount":100,
     * "Commodity":"充值桃桃币",
     * "BillTime":1545739529,
     * "Context":""}
     */
    private int amount;
    private String commodity;
    /**
     * Seconds, not milliseconds: billTime multiplies it by 1000 before formatting.
     */
    private long billTime;
    private String context;

    public int getAmount() {
        return amount;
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
