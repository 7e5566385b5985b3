package com.data.yjh.pop.sku.bean

/**
 * One stock unit of a goods as the SKU dialog offers it: its picture, prices, stock, the chosen
 * specification values sp1..sp5 and the same values as key/value pairs (attributes).
 */
class Sku {
    var id = ""
    var productId = ""
    var mainImage = ""
    var sellingPrice = 0.0
    var originPrice = 0.0
    var stockQuantity = 0
    var sp1 = ""
    var sp2 = ""
    var sp3 = ""
    var sp4 = ""
    var sp5 = ""
    var attributes: MutableList<SkuAttribute> = ArrayList()
}
