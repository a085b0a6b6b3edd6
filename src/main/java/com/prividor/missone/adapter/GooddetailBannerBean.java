/*
 * Holds the data for one banner entry on a goods detail page: a picture URL and a type string,
 * each with a plain getter and setter and no checks.
 */
package com.prividor.missone.adapter;

/**
 * 商品详情的轮播图实体类
 */

public class GooddetailBannerBean {
    private String goodsEnclosureUrl; //商品详情内图url
    private String goodsEnclosureType;

    public String getGoodsEnclosureUrl() {
        return goodsEnclosureUrl;
    }

    public void setGoodsEnclosureUrl(String goodsEnclosureUrl) {
        this.goodsEnclosureUrl = goodsEnclosureUrl;
    }

    public String getGoodsEnclosureType() {
        return goodsEnclosureType;
    }

    public void setGoodsEnclosureType(String goodsEnclosureType) {
        this.goodsEnclosureType = goodsEnclosureType;
    }
}
