package com.data.yjh.entity

/**
 * One page of asset records; total counts the records over all pages.
 */
class BalancePaymentsEntity {
    var total = 0
    var list: MutableList<ListBean> = ArrayList()

    /**
     * addStatus 1 is an income, 0 a spending. assetType is the asset (DRIB, COUPON, BALANCE…);
     * shareStatus REFUND marks a share taken back by a return.
     */
    class ListBean {
        var createTime = ""
        var changeType = ""
        var addStatus = 0
        var amount = 0.0
        var assetType = ""
        var orderType = ""
        var orderAmount = ""
        var shareStatus = ""
        var consumerName = ""
    }
}
