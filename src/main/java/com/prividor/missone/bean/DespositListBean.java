/*
 * Holds one deposit record per ListBean, each field a plain string with getters and setters and no
 * parsing or checks. The two outer classes have no fields of their own and only give ListBean its
 * place in the nesting, so code refers to a record as DespositListBean.DepositListBean.ListBean.
 */
package com.prividor.missone.bean;

/**
 * Mirrors the deposit answer's data{..., depositList{list[]}}; only the records are kept, filled by
 * hand.
 */
public class DespositListBean {

    /**
     * No fields; this level only scopes ListBean under the depositList part of the answer.
     */
    public static class DepositListBean {

        /**
         * One deposit record. depositStatus "1" unused, "2" in use, "3" withdrawn, else being
         * withdrawn.
         */
        public static class ListBean {
            private String depositDetailId;
            private String orderGoodsNames;
            private String createTime;
            /**
             * The amount stays as the server's text, so any sum or comparison needs its own
             * parsing by the caller.
             */
            private String depositAmount;
            /**
             * Held as text, so callers compare it by string value against the codes listed above.
             */
            private String depositStatus;

            public void setDepositDetailId(String depositDetailId) {
                this.depositDetailId = depositDetailId;
            }

            public String getOrderGoodsNames() {
                return orderGoodsNames;
            }

            public void setOrderGoodsNames(String orderGoodsNames) {
                this.orderGoodsNames = orderGoodsNames;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDepositAmount() {
                return depositAmount;
            }

            public void setDepositAmount(String depositAmount) {
                this.depositAmount = depositAmount;
            }

            public String getDepositStatus() {
                return depositStatus;
            }

            public void setDepositStatus(String depositStatus) {
                this.depositStatus = depositStatus;
            }
        }
    }
}
