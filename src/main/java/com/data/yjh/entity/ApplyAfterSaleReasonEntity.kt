package com.data.yjh.entity

/**
 * A reason for an after-sale request; isSelect is the app's own choice in the reason list.
 */
class ApplyAfterSaleReasonEntity {
    var id = 0
    var name = ""
    var isSelect = false
}
