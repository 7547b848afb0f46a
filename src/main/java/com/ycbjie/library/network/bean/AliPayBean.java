/*
 * Serializable holder for the two strings of an Alipay order reply. The getters return whatever
 * was set, null until then, and nothing in this class unescapes body.
 */
package com.ycbjie.library.network.bean;

import java.io.Serializable;

/**
 * 支付宝下单返回：body是HTML转义过的订单串，tradeNo是商家订单号
 */
public class AliPayBean implements Serializable {

    private String body;
    private String tradeNo;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
