package com.prividor.missone.bean;

/**
 * One page of the goods list (`data` of getGoodsList and wishList). The screens fill its rows by
 * hand; isFollow is "2" when the goods is in the user's wish list and "1" when it is not.
 */
public class SharelistBean {
    public static class ListBean {
        private String goodsInfoId;
        private String goodsListUrl;
        private String goodsInfoName;
        private String goodsRecent;
        private String goodsMarketValue;
        private String isFollow;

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

        public String getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }
    }
}
