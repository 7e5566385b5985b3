/*
 * Mutable holder for one recharge record; amounts default to 0.0 and strings to empty.
 */
package com.data.yjh.entity

class RechargeRecordEntity {
    var actualAmount = 0.0
    var amount = 0.0
    var type = 0
    var status = ""
    var createTime = ""
    var name = ""
    var subname = ""
    var umsAdvertCode = ""
}
