/*
 * Mutable holder for one VIP offer; prices are doubles defaulting to 0.0.
 */
package com.data.yjh.entity

class VipMsgEntity {

    var buyPrice = 0.0 //现价
    var giveCoupon = 0
    var giveVoil = 0
    var id = 0
    var memberLevel = 0
    var originPrice = 0.0//原价
    var subMoney = 0.0
    var img = ""
    var name = ""
}
