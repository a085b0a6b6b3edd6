package com.prividor.missone.bean;

/**
 * One scene of the shared-clothing tab's second row (`goodsScene`), with whether it is the chosen
 * one.
 */
public class Sharetype2Bean {
    private String goodsSceneId;
    private String goodsSceneName;
    private boolean isselected;

    public String getGoodsSceneId() {
        return goodsSceneId;
    }

    public void setGoodsSceneId(String goodsSceneId) {
        this.goodsSceneId = goodsSceneId;
    }

    public String getGoodsSceneName() {
        return goodsSceneName;
    }

    public void setGoodsSceneName(String goodsSceneName) {
        this.goodsSceneName = goodsSceneName;
    }

    public boolean getIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }
}
