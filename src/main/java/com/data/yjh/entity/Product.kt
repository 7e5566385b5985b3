package com.data.yjh.entity

import com.data.yjh.pop.sku.bean.Sku

/**
 * The goods as the SKU dialog shows them: its name, picture, prices, stock and stock units. type
 * tells the dialog how to show the price (2 oil droplets, 3 game, 4 other areas; 0 cash goods);
 * quantity is the count already chosen (from the cart).
 */
class Product {
    var id = ""
    var name = ""
    var mainImage = ""
    var sellingPrice = 0.0
    var originPrice = 0.0
    var measurementUnit = ""
    var stockQuantity = 0
    var type = 0
    var quantity = 0
    var skus: MutableList<Sku> = ArrayList()
}
