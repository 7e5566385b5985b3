package com.data.yjh.entity

import java.io.Serializable

/**
 * The order as the server prices it before it is placed: the items (cartPromotionItemList) and
 * their total.
 */
class ConfimOrderEntity {
    var cartPromotionItemList: MutableList<ProductCountEntity> = ArrayList()
    var totalAmount = 0.0

    /**
     * One item to order: the goods (productId), its stock unit (skuId) with the chosen
     * specification values sp1..sp5, how many (count, quantity) and how it is paid (payType CASH,
     * DRIB or ACTIVITY). Serializable because it travels to the confirm screen in an intent.
     */
    class ProductCountEntity : Serializable {
        var pic = ""
        var price = 0.0
        var name = ""
        var count = 0
        var productId = 0
        var skuId = 0
        var payType = ""
        var quantity = 0
        var sp1 = ""
        var sp2 = ""
        var sp3 = ""
        var sp4 = ""
        var sp5 = ""
    }
}
