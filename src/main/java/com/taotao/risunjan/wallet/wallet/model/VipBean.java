/*
 * Holds one VIP plan option: per-day price, old and new price, month count, a give value and a
 * year flag. Every field is a String, although the sample holds decimals, a boolean and null. Any
 * arithmetic or check on these values needs parsing first.
 */
package com.taotao.risunjan.wallet.wallet.model;

public class VipBean {

    /**
     * dayPrice : 0.333
     * priceold : 3
     * pricenew : 2.5
     * month : 6.0
     * give : null
     * isYear : false
     */

    private String dayPrice;
    private String priceold;
    private String pricenew;
    private String month;
    /**
     * The sample value is null, so this getter can return null.
     */
    private String give;
    /**
     * Holds text such as "false", not a boolean. Test it with "true".equals(...) rather than by
     * casting.
     */
    private String isYear;

    public String getDayPrice() {
        return dayPrice;
    }

    public void setDayPrice(String dayPrice) {
        this.dayPrice = dayPrice;
    }

    public String getPriceold() {
        return priceold;
    }

    public void setPriceold(String priceold) {
        this.priceold = priceold;
    }

    public String getPricenew() {
        return pricenew;
    }

    public void setPricenew(String pricenew) {
        this.pricenew = pricenew;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getGive() {
        return give;
    }

    public void setGive(String give) {
        this.give = give;
    }

    public String getIsYear() {
        return isYear;
    }

    public void setIsYear(String isYear) {
        this.isYear = isYear;
    }
}
