package com.data.yjh.entity

/**
 * A goods among the favourites. supportPayType DRIB marks goods paid with oil droplets; isSelect
 * is the app's own selection while editing.
 */
class GoodsCollectEntity {
    var productId = 0
    var productName = ""
    var productPic = ""
    var productPrice = 0.0
    var supportPayType = ""
    var isSelect = false
}
