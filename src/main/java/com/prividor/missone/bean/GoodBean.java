/*
 * Holds one goods entry as six Strings: id, name, goodsListUrl, goodsRecent, market value and
 * lease. Jewelery2Bean keeps a List of these, so this is the per-item element of that larger
 * record; each accessor just reads or replaces its field.
 */
package com.prividor.missone.bean;

public class GoodBean {
    private String goodsInfoId;
    /**
     * Like every other field here, lease is held as text with no parsing, so a value that was
     * never set reads back as null.
     */
    private String lease;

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

    private String goodsInfoName;

    public String getGoodsListUrl() {
        return goodsListUrl;
    }

    public void setGoodsListUrl(String goodsListUrl) {
        this.goodsListUrl = goodsListUrl;
    }

    private String goodsListUrl;

    public String getGoodsRecent() {
        return goodsRecent;
    }

    public void setGoodsRecent(String goodsRecent) {
        this.goodsRecent = goodsRecent;
    }

    private String goodsRecent;

    public String getGoodsMarketValue() {
        return goodsMarketValue;
    }

    public void setGoodsMarketValue(String goodsMarketValue) {
        this.goodsMarketValue = goodsMarketValue;
    }

    private String goodsMarketValue;

    public String getLease() {
        return lease;
    }

    public void setLease(String lease) {
        this.lease = lease;
    }

}
