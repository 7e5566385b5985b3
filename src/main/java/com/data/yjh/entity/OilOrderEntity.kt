package com.data.yjh.entity

/**
 * A membership order. payType CASH or DRIB; orderStatus WAIT, SUCCEED or REFUNDED; the times are
 * "yyyy-MM-dd HH:mm:ss". giveDrib is the oil droplets the membership gave, which a refund takes
 * back.
 */
class OilOrderEntity {
    var id = 0
    var orderNo = ""
    var payType = ""
    var payMoney = 0.0
    var orderStatus = ""
    var createTime = ""
    var paymentTime = ""
    var returnSuccessTime = ""
    var giveDrib = 0
}
