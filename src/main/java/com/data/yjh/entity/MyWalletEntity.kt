package com.data.yjh.entity

import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity

/**
 * The cash wallet: the usable balance, the amount held by withdrawals under review, and one page
 * of its records.
 */
class MyWalletEntity {
    var balance = 0.0
    var auditing = 0.0
    var list: BaseListEntity<ListBean> = BaseListEntity()

    /**
     * addStatus 1 is an income, 0 a spending.
     */
    class ListBean {
        var createTime = ""
        var changeType = ""
        var addStatus = 0
        var amount = 0.0
    }
}
