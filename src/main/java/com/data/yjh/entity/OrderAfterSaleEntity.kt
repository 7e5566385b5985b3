package com.data.yjh.entity

/**
 * One page of after-sale requests; total counts them over all pages.
 */
class OrderAfterSaleEntity {
    var total = 0
    var list: MutableList<OrderApplySaleStatusEntity> = ArrayList()
}
