/*
 * Holds one int count, BuyTaotaoCoin, which is 0 when never set.
 */
package com.ycbjie.library.network.bean;

public class PaymentBean {

    private int BuyTaotaoCoin;

    public int getBuyTaotaoCoin() {
        return BuyTaotaoCoin;
    }

    public void setBuyTaotaoCoin(int buyTaotaoCoin) {
        BuyTaotaoCoin = buyTaotaoCoin;
    }
}
