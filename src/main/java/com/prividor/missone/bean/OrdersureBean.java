/*
 * Holds one goods line as six Strings: id, name, goodsListUrl, goodsRecent, lease and
 * goodsIsFreeCharge. Each accessor reads or replaces one field and nothing is derived, so values
 * read back exactly as set, or null.
 */
package com.prividor.missone.bean;

public class OrdersureBean {
    public String getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(String goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    public String getGoodsInfoName() {
        return goodsInfoName;
    }

    public void setGoodsInfoName(String goodsInfoName) {
        this.goodsInfoName = goodsInfoName;
    }

    public String getGoodsListUrl() {
        return goodsListUrl;
    }

    public void setGoodsListUrl(String goodsListUrl) {
        this.goodsListUrl = goodsListUrl;
    }

    public String getGoodsRecent() {
        return goodsRecent;
    }

    public void setGoodsRecent(String goodsRecent) {
        this.goodsRecent = goodsRecent;
    }

    private String goodsInfoId;
    private String goodsInfoName;

    public String getLease() {
        return lease;
    }

    public void setLease(String lease) {
        this.lease = lease;
    }

    private String lease;
    private String goodsListUrl;
    private String goodsRecent;

    public String getGoodsIsFreeCharge() {
        return goodsIsFreeCharge;
    }

    public void setGoodsIsFreeCharge(String goodsIsFreeCharge) {
        this.goodsIsFreeCharge = goodsIsFreeCharge;
    }

    /**
     * goodsIsFreeCharge is text rather than a boolean, so whatever values mark the two cases are
     * compared by the caller, not here.
     */
    private String goodsIsFreeCharge;
}
