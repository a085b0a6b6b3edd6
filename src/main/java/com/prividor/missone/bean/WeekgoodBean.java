/*
 * Mutable holder for six goods-related Strings, with isfollow declared apart from and ahead of the
 * other five. Every accessor passes values through unchanged, and unset fields stay null.
 */
package com.prividor.missone.bean;

public class WeekgoodBean {

    /**
     * A String rather than a boolean, so callers decide which text values count as followed.
     */
    private String isfollow;

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    private String goodsInfoId;
    private String goodsListUrl;
    private String goodsInfoName;
    private String goodsRecent;
    /**
     * Market value is kept as text and needs parsing before any numeric use.
     */
    private String goodsMarketValue;

    public String getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(String goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    public String getGoodsListUrl() {
        return goodsListUrl;
    }

    public void setGoodsListUrl(String goodsListUrl) {
        this.goodsListUrl = goodsListUrl;
    }

    public String getGoodsInfoName() {
        return goodsInfoName;
    }

    public void setGoodsInfoName(String goodsInfoName) {
        this.goodsInfoName = goodsInfoName;
    }

    public String getGoodsRecent() {
        return goodsRecent;
    }

    public void setGoodsRecent(String goodsRecent) {
        this.goodsRecent = goodsRecent;
    }

    public String getGoodsMarketValue() {
        return goodsMarketValue;
    }

    public void setGoodsMarketValue(String goodsMarketValue) {
        this.goodsMarketValue = goodsMarketValue;
    }
}
