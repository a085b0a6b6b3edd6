package com.prividor.missone.bean;

/**
 * Mirrors the points record answer's data{list[]}; only the records are kept, filled by hand.
 */
public class JifenRecordBean {

    public static class DataBean {

        /**
         * One points record: integralSource "1".."6" earn points, "7" spends them.
         */
        public static class ListBean {
            private String integralSource;
            private String createTime;
            private String integralValue;

            public String getIntegralSource() {
                return integralSource;
            }

            public void setIntegralSource(String integralSource) {
                this.integralSource = integralSource;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getIntegralValue() {
                return integralValue;
            }

            public void setIntegralValue(String integralValue) {
                this.integralValue = integralValue;
            }
        }
    }
}
