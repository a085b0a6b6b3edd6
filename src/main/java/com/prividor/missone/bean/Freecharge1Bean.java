/*
 * Holds one goods item's display data as Strings: id, name, goodsRecent, market value, stock, an
 * enclosure URL and an isfollow flag. Fields are declared next to or after their accessors, which
 * has no effect on behaviour; each accessor pair reads or replaces one field, and every field is
 * null until set.
 */
package com.prividor.missone.bean;

public class Freecharge1Bean {
    /**
     * The flag is plain text, not a boolean, so any comparison against a particular value is done
     * by the code that reads it.
     */
    private String isfollow;

    public String getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(String goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    private String goodsInfoId;

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public String getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(String goodsStock) {
        this.goodsStock = goodsStock;
    }

    private String goodsStock;

    public String getGoodsEnclosureUrl() {
        return goodsEnclosureUrl;
    }

    public void setGoodsEnclosureUrl(String goodsEnclosureUrl) {
        this.goodsEnclosureUrl = goodsEnclosureUrl;
    }

    private String goodsEnclosureUrl;
    private String goodsInfoName;
    private String goodsRecent;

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

    private String goodsMarketValue;
}
