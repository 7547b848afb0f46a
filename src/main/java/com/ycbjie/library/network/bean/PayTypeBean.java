/*
 * Holds two boxed Double amounts, taotaoB and money; they stay null until set, and unboxing a null
 * into a double throws NullPointerException.
 */
package com.ycbjie.library.network.bean;

import java.io.Serializable;

public class PayTypeBean implements Serializable {

    private Double taotaoB;
    private Double money;

    public Double getTaotaoB() {
        return taotaoB;
    }

    public void setTaotaoB(Double taotaoB) {
        this.taotaoB = taotaoB;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }
}
