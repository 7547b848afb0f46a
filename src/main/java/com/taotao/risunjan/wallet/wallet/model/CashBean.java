/*
 * A plain holder for one withdrawal record: amount, status text, time, item name and an extra
 * context text. It is not Serializable, unlike the balance and reward holders. Its int fields read
 * 0 and its strings null until set.
 */
package com.taotao.risunjan.wallet.wallet.model;

public class CashBean {
    /**
     * {"WithdrawAmount":976,
     * "WithdrawStatus":"Successful withdrawal",
     * "WithdrawTime":1545739529,
     * "Commodity":"金币提现",
     * "Context":""}
     */
    private int withdrawAmount;
    private String withdrawStatus;
    /**
     * Kept as an int. It holds the sample's ten-digit value, but an int can go no higher than
     * 2147483647.
     */
    private int withdrawTime;
    private String commodity;
    /**
     * The sample gives an empty string here, so callers should expect either "" or null.
     */
    private String context;

    public int getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(int withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getWithdrawStatus() {
        return withdrawStatus;
    }

    public void setWithdrawStatus(String withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    public int getWithdrawTime() {
        return withdrawTime;
    }

    public void setWithdrawTime(int withdrawTime) {
        this.withdrawTime = withdrawTime;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

}
