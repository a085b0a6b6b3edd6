package com.prividor.missone.bean;

import java.util.List;

/**
 * The banner list of one place on a page: {@code data[]} of image URL and target page.
 */
public class BannerBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String bannerCfgUrl;
        private String targetPageUrl;

        public String getBannerCfgUrl() {
            return bannerCfgUrl;
        }

        public void setBannerCfgUrl(String bannerCfgUrl) {
            this.bannerCfgUrl = bannerCfgUrl;
        }

        public String getTargetPageUrl() {
            return targetPageUrl;
        }

        public void setTargetPageUrl(String targetPageUrl) {
            this.targetPageUrl = targetPageUrl;
        }
    }
}
