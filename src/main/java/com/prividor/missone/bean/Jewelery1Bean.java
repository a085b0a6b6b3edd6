/*
 * Holds one shopping-cart line as Strings: the cart entry id, lease time, a goodsInfo value, the
 * goods name, goodsListUrl, market value and goodsRecent. Each accessor reads or replaces one
 * field with no conversion, so values such as goodsMarketValue stay as text and read back as null
 * until set.
 */
package com.prividor.missone.bean;

public class Jewelery1Bean {
    /**
     * goodsInfo is a single String, not a nested object, so any structure inside it is left for
     * the caller to interpret.
     */
    private String goodsInfo;

    private String shoppingCartId;

    public String getShoppingCartId() {
        return shoppingCartId;
    }

    public void setShoppingCartId(String shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
    }

    public String getLeaseTime() {
        return leaseTime;
    }

    public void setLeaseTime(String leaseTime) {
        this.leaseTime = leaseTime;
    }

    private String leaseTime;

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getGoodsListUrl() {
        return goodsListUrl;
    }

    public void setGoodsListUrl(String goodsListUrl) {
        this.goodsListUrl = goodsListUrl;
    }

    private String goodsListUrl;
    private String goodsMarketValue;

    public String getGoodsMarketValue() {
        return goodsMarketValue;
    }

    public void setGoodsMarketValue(String goodsMarketValue) {
        this.goodsMarketValue = goodsMarketValue;
    }

    public String getGoodsRecent() {
        return goodsRecent;
    }

    public void setGoodsRecent(String goodsRecent) {
        this.goodsRecent = goodsRecent;
    }

    private String goodsRecent;

    public String getGoodsInfoName() {
        return goodsInfoName;
    }

    public void setGoodsInfoName(String goodsInfoName) {
        this.goodsInfoName = goodsInfoName;
    }

    private String goodsInfoName;
}
