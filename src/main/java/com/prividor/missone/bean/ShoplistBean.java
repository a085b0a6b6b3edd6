/*
 * Mutable holder for two Strings, storeTel and storeDetailAddress. The plain getters and setters
 * store and return each value unchanged, with no checks.
 */
package com.prividor.missone.bean;

public class ShoplistBean {

    private String storeTel;
    private String storeDetailAddress;

    public String getStoreDetailAddress() {
        return storeDetailAddress;
    }

    public void setStoreDetailAddress(String storeDetailAddress) {
        this.storeDetailAddress = storeDetailAddress;
    }

    public String getStoreTel() {
        return storeTel;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }
}
