/*
 * Groups two independent parts of one result: a page of record rows with paging counters, and a
 * set of summed money figures. The outer object only references the two nested holders. Either
 * reference stays null until its setter runs, so getPage() or getUnicomResult() can return null
 * rather than an empty object. Neither nested class computes anything: the counters and sums are
 * stored exactly as set and are not derived from the rows in the list.
 */
package com.data.yjh.entity;

import java.util.List;

public final class UnicomMainChannelEntity {
    private PageBean page;

    private UnicomResultBean unicomResult;

    public final PageBean getPage() {
        return page;
    }

    public final UnicomResultBean getUnicomResult() {
        return unicomResult;
    }

    public final void setPage(PageBean page) {
        this.page = page;
    }

    public final void setUnicomResult(UnicomResultBean unicomResult) {
        this.unicomResult = unicomResult;
    }

    /**
     * One page of rows plus the counters that describe it. pageNum, pageSize, total and totalPage
     * are independent ints; the class checks neither that the list size matches pageSize nor that
     * pageNum stays within totalPage.
     */
    public static final class PageBean {
        private List<ListBean> list;

        private int pageNum;

        private int pageSize;

        private int total;

        private int totalPage;

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows through it
         * changes this page; it is null if setList was never called.
         */
        public final List<ListBean> getList() {
            return list;
        }

        public final int getPageNum() {
            return pageNum;
        }

        public final int getPageSize() {
            return pageSize;
        }

        public final int getTotal() {
            return total;
        }

        public final int getTotalPage() {
            return totalPage;
        }

        public final void setList(List<ListBean> list) {
            this.list = list;
        }

        public final void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public final void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public final void setTotal(int total) {
            this.total = total;
        }

        public final void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * One row of the page: two money amounts as doubles and four text fields. payTime is kept
         * as a String, so no date parsing or ordering happens here.
         */
        public static final class ListBean {
            private double cost;

            private double orderMoney;

            private String payTime;

            private String productName;

            private String subChannelName;

            private String userPhone;

            public final double getCost() {
                return cost;
            }

            public final double getOrderMoney() {
                return orderMoney;
            }

            public final String getPayTime() {
                return payTime;
            }

            public final String getProductName() {
                return productName;
            }

            public final String getSubChannelName() {
                return subChannelName;
            }

            public final String getUserPhone() {
                return userPhone;
            }

            public final void setCost(double cost) {
                this.cost = cost;
            }

            public final void setOrderMoney(double orderMoney) {
                this.orderMoney = orderMoney;
            }

            public final void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public final void setProductName(String productName) {
                this.productName = productName;
            }

            public final void setSubChannelName(String subChannelName) {
                this.subChannelName = subChannelName;
            }

            public final void setUserPhone(String userPhone) {
                this.userPhone = userPhone;
            }
        }
    }

    /**
     * Four summed money amounts held as doubles. They have no link to PageBean's rows in this
     * code, so changing the list never updates them.
     */
    public static final class UnicomResultBean {
        private double grantSumMoney;

        private double receiveSumMoney;

        private double settlementSumPayMoney;

        private double useSumMoney;

        public final double getGrantSumMoney() {
            return grantSumMoney;
        }

        public final double getReceiveSumMoney() {
            return receiveSumMoney;
        }

        public final double getSettlementSumPayMoney() {
            return settlementSumPayMoney;
        }

        public final double getUseSumMoney() {
            return useSumMoney;
        }

        public final void setGrantSumMoney(double grantSumMoney) {
            this.grantSumMoney = grantSumMoney;
        }

        public final void setReceiveSumMoney(double receiveSumMoney) {
            this.receiveSumMoney = receiveSumMoney;
        }

        public final void setSettlementSumPayMoney(double settlementSumPayMoney) {
            this.settlementSumPayMoney = settlementSumPayMoney;
        }

        public final void setUseSumMoney(double useSumMoney) {
            this.useSumMoney = useSumMoney;
        }
    }
}
