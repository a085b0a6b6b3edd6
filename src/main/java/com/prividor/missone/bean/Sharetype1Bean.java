/*
 * Holds one classification entry as four Strings (goodsClassifyId, goodsClassifyName,
 * goodsClassifyIconUrl and goodsAfterIconUrl) plus a boolean isselected. The String fields read
 * back as null until set, and each accessor only reads or replaces its field.
 */
package com.prividor.missone.bean;

public class Sharetype1Bean {
    private String goodsAfterIconUrl;

    public String getGoodsAfterIconUrl() {
        return goodsAfterIconUrl;
    }

    public void setGoodsAfterIconUrl(String goodsAfterIconUrl) {
        this.goodsAfterIconUrl = goodsAfterIconUrl;
    }

    private String goodsClassifyId;
    private String goodsClassifyIconUrl;

    public String getGoodsClassifyId() {
        return goodsClassifyId;
    }

    public void setGoodsClassifyId(String goodsClassifyId) {
        this.goodsClassifyId = goodsClassifyId;
    }

    public String getGoodsClassifyIconUrl() {
        return goodsClassifyIconUrl;
    }

    public void setGoodsClassifyIconUrl(String goodsClassifyIconUrl) {
        this.goodsClassifyIconUrl = goodsClassifyIconUrl;
    }

    public String getGoodsClassifyName() {
        return goodsClassifyName;
    }

    public void setGoodsClassifyName(String goodsClassifyName) {
        this.goodsClassifyName = goodsClassifyName;
    }

    private String goodsClassifyName;

    public boolean getIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    /**
     * A primitive boolean, so it starts false and reads back false until setIsselected(true) is
     * called; unlike the String fields, it is never null.
     */
    private boolean isselected;


}
