/*
 * Reply to a WeChat Pay order request. success and message report on the request, and data carries
 * the fields a client passes to WeChat Pay, plus tradeNo. Every DataBean field is a string stored
 * as received, so timestamp stays text and sign is not verified here. data is null when the reply
 * has none.
 */
package com.ycbjie.library.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信下单返回。Retrofit直接解析时是整个应答，data是调起微信支付的参数
 */
public class WeChatOrderBean implements Serializable {

    private boolean success;
    private String message;
    /**
     * This is the nested WeChatOrderBean.DataBean below. Inside this class it shadows the
     * package's own DataBean class.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 调起微信支付的参数和商家订单号
     */
    public static class DataBean implements Serializable {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX. Gson's SerializedName maps it
         * to and from the JSON key package.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;
        /**
         * Returned next to the payment fields so the order can be referred to after payment.
         */
        private String tradeNo;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }
    }
}
