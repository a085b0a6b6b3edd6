/*
 * Holds the addresses of one page of the address list as plain string fields, with no parsing,
 * defaults or checks. MyaddressBean and DataBean have no fields of their own and only scope
 * ListBean, so an address is reached as MyaddressBean.DataBean.ListBean. The code that reads the
 * answer fills each ListBean through its setters.
 */
package com.prividor.missone.bean;

/**
 * The address list's answer (/api/address/all): data.list holds one page of the user's addresses,
 * read by hand into ListBeans. isDefault is "2" for the default address and "1" for the others.
 */
public class MyaddressBean {
    /**
     * No fields; this level only names the data part of the answer that holds list.
     */
    public static class DataBean {

        /** One address, every field as the text the server sent. */
        public static class ListBean {
            /**
             * The id of this address record, separate from regionInfoId, which names the area, and
             * from userInfoId.
             */
            private String userInfoAddressId;
            private String userInfoConsignee;
            /**
             * The phone is kept as text, so leading zeros and symbols survive as they were sent.
             */
            private String userTel;
            /**
             * Province, city and district are separate fields from regionInfoId, so setting one
             * does not update the others.
             */
            private String province;
            private String city;
            private String district;
            private String detailAddress;
            /**
             * A string, not a boolean: test it with "2".equals(...), which also gives false for
             * null.
             */
            private String isDefault;
            /**
             * This is the value InfoBean.getId gives from the region picker, so it can be empty
             * text for a city with no areas.
             */
            private String regionInfoId;
            private String userInfoId;

            public String getUserInfoAddressId() {
                return userInfoAddressId;
            }

            public void setUserInfoAddressId(String userInfoAddressId) {
                this.userInfoAddressId = userInfoAddressId;
            }

            public String getUserInfoConsignee() {
                return userInfoConsignee;
            }

            public void setUserInfoConsignee(String userInfoConsignee) {
                this.userInfoConsignee = userInfoConsignee;
            }

            public String getUserTel() {
                return userTel;
            }

            public void setUserTel(String userTel) {
                this.userTel = userTel;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public void setDetailAddress(String detailAddress) {
                this.detailAddress = detailAddress;
            }

            public String getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
            }

            public String getRegionInfoId() {
                return regionInfoId;
            }

            public void setRegionInfoId(String regionInfoId) {
                this.regionInfoId = regionInfoId;
            }

            public void setUserInfoId(String userInfoId) {
                this.userInfoId = userInfoId;
            }
        }
    }
}
