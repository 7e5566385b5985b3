package com.data.yjh.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One choice of how many advert codes to buy: type 0 is a preset num, type 1 the field for a
 * number of the user's own.
 */
class AdavertNumEntity : MultiItemEntity {
    var num = 0
    var type = 0
    var isSelect = false

    override val itemType: Int
        get() = type
}
