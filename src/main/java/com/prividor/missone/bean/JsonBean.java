/*
 * Models a three-level region tree decoded from JSON with Gson. JsonBean is the top level and
 * holds a list of RegionInfoListBeanX, each of which holds a list of RegionInfoListBean; the third
 * level types its regionInfoList as Object, so the typed tree stops at three levels. Each level
 * has a static objectFromData that builds a fresh Gson per call and parses a JSON string into that
 * level alone. Only the top level implements IPickerViewData, using regionName as its label.
 */
package com.prividor.missone.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsonBean implements IPickerViewData{


    /**
     * regionInfoId is a primitive int, so a record whose JSON omits the key decodes to 0 rather
     * than null, and that 0 cannot be told apart from a real id of 0.
     */
    @SerializedName("regionInfoId")
    private int regionInfoId;
    @SerializedName("regionName")
    private String regionName;
    /**
     * regionCode, parentRegionId and regionType are typed Object, so Gson fills them with whatever
     * shape the JSON holds: a JSON number becomes a Double, a string stays a String and null stays
     * null, so callers must check the type before casting.
     */
    @SerializedName("regionCode")
    private Object regionCode;
    @SerializedName("parentRegionId")
    private Object parentRegionId;
    @SerializedName("regionType")
    private Object regionType;
    @SerializedName("regionInfoList")
    private List<RegionInfoListBeanX> regionInfoList;

    /**
     * Parses str into a JsonBean with a new Gson instance; a null or empty string yields null, and
     * malformed JSON throws JsonSyntaxException, which this method does not catch.
     */
    public static JsonBean objectFromData(String str) {

        return new Gson().fromJson(str, JsonBean.class);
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

    public List<RegionInfoListBeanX> getRegionInfoList() {
        return regionInfoList;
    }

    public void setRegionInfoList(List<RegionInfoListBeanX> regionInfoList) {
        this.regionInfoList = regionInfoList;
    }



    /**
     * Second level of the tree: the same fields as the top level, but its regionInfoList holds
     * RegionInfoListBean entries, and it has no picker label of its own.
     */
    public static class RegionInfoListBeanX {
        @SerializedName("regionInfoId")
        private int regionInfoId;
        @SerializedName("regionName")
        private String regionName;
        @SerializedName("regionCode")
        private Object regionCode;
        @SerializedName("parentRegionId")
        private Object parentRegionId;
        @SerializedName("regionType")
        private Object regionType;
        @SerializedName("regionInfoList")
        private List<RegionInfoListBean> regionInfoList;

        /**
         * Decodes a JSON object describing only this level; nested entries under regionInfoList
         * are decoded into RegionInfoListBean.
         */
        public static RegionInfoListBeanX objectFromData(String str) {

            return new Gson().fromJson(str, RegionInfoListBeanX.class);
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

        public List<RegionInfoListBean> getRegionInfoList() {
            return regionInfoList;
        }

        public void setRegionInfoList(List<RegionInfoListBean> regionInfoList) {
            this.regionInfoList = regionInfoList;
        }

        /**
         * Leaf level: regionInfoList is typed Object, so any nested array in the JSON is decoded
         * into Gson's generic structures, a List of maps, rather than into region beans.
         */
        public static class RegionInfoListBean {
            @SerializedName("regionInfoId")
            private int regionInfoId;
            @SerializedName("regionName")
            private String regionName;
            @SerializedName("regionCode")
            private Object regionCode;
            @SerializedName("parentRegionId")
            private Object parentRegionId;
            @SerializedName("regionType")
            private Object regionType;
            @SerializedName("regionInfoList")
            private Object regionInfoList;

            public static RegionInfoListBean objectFromData(String str) {

                return new Gson().fromJson(str, RegionInfoListBean.class);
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

            public Object getRegionInfoList() {
                return regionInfoList;
            }

            public void setRegionInfoList(Object regionInfoList) {
                this.regionInfoList = regionInfoList;
            }
        }
    }

    //实现 IPickerViewData 接口，
    //这个用来显示在PickerView上面的字符串，
    //PickerView会通过IPickerViewData获取getPickerViewText方法显示出来。
    @Override
    public String getPickerViewText() {
        // Returns the raw regionName, so an entry decoded without that key returns null here.
        return this.regionName;
    }
}
