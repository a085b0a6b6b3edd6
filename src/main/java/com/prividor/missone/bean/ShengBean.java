/*
 * Holds one region record that Gson reads from JSON. objectFromData parses a JSON string into a
 * new instance, and the getters and setters then read or replace each field without checks. Each
 * @SerializedName repeats its field's name, so renaming a Java field still leaves its JSON key
 * unchanged.
 */
package com.prividor.missone.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShengBean {

    @SerializedName("regionInfoId")
    private int regionInfoId;
    @SerializedName("regionName")
    private String regionName;
    /**
     * These three are typed as Object, so Gson fills them from whatever JSON arrives: a number
     * becomes a Double, a string a String, and a nested object a map.
     */
    @SerializedName("regionCode")
    private Object regionCode;
    @SerializedName("parentRegionId")
    private Object parentRegionId;
    @SerializedName("regionType")
    private Object regionType;
    /**
     * Elements arrive as generic maps or values, not as ShengBean, because the element type is a
     * wildcard.
     */
    @SerializedName("regionInfoList")
    private List<?> regionInfoList;

    /**
     * Builds a new Gson on each call. Malformed JSON makes fromJson throw, and a key missing from
     * the input leaves its field at 0 or null.
     */
    public static ShengBean objectFromData(String str) {

        return new Gson().fromJson(str, ShengBean.class);
    }

    public int getRegionInfoId() {
        return regionInfoId;
    }

    public void setRegionInfoId(int regionInfoId) {
        this.regionInfoId = regionInfoId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public Object getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(Object regionCode) {
        this.regionCode = regionCode;
    }

    public Object getParentRegionId() {
        return parentRegionId;
    }

    public void setParentRegionId(Object parentRegionId) {
        this.parentRegionId = parentRegionId;
    }

    public Object getRegionType() {
        return regionType;
    }

    public void setRegionType(Object regionType) {
        this.regionType = regionType;
    }

    public List<?> getRegionInfoList() {
        return regionInfoList;
    }

    public void setRegionInfoList(List<?> regionInfoList) {
        this.regionInfoList = regionInfoList;
    }
}
