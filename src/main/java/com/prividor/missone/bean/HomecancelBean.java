/*
 * Holds six String fields for one goods item: id, goodsCode, an enclosure URL, name, market value
 * and goodsRecent. It shares several field names with Freecharge1Bean and GoodBean but no common
 * type, so moving data between them means copying field by field.
 */
package com.prividor.missone.bean;

public class HomecancelBean {
    private String goodsInfoId;

    public String getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(String goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsEnclosureUrl() {
        return goodsEnclosureUrl;
    }

    public void setGoodsEnclosureUrl(String goodsEnclosureUrl) {
        this.goodsEnclosureUrl = goodsEnclosureUrl;
    }

    /**
     * goodsCode is kept apart from goodsInfoId; both are plain Strings, and nothing checks that
     * they agree.
     */
    private String goodsCode;
    private String goodsEnclosureUrl;

    public String getGoodsInfoName() {
        return goodsInfoName;
    }

    public void setGoodsInfoName(String goodsInfoName) {
        this.goodsInfoName = goodsInfoName;
    }

    private String goodsInfoName;

    public String getGoodsMarketValue() {
        return goodsMarketValue;
    }

    public void setGoodsMarketValue(String goodsMarketValue) {
        this.goodsMarketValue = goodsMarketValue;
    }

    private String goodsMarketValue;

    public String getGoodsRecent() {
        return goodsRecent;
    }

    public void setGoodsRecent(String goodsRecent) {
        this.goodsRecent = goodsRecent;
    }

    private String goodsRecent;
}
