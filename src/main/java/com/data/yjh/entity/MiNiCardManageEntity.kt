/*
 * Holds one page of card records and three counts: notUsed, send and used. CommonPageBean carries
 * the paging numbers and a record list that can be null.
 */
package com.data.yjh.entity

class MiNiCardManageEntity {
    var commonPage: CommonPageBean? = null
    var notUsed: Int = 0
    var send: Int = 0
    var used: Int = 0

    class CommonPageBean {
        var total: Int = 0
        var totalPage: Int = 0
        var pageNum: Int = 0
        var pageSize: Int = 0
        var list: List<ListBean>? = null

        class ListBean {
            var activationTime: String = ""
            var amount: Double = 0.0
            var buyerId: Int = 0
            /**
             * Buyer, sender, order and payment fields can be null, while time, code and user
             * fields default to non-null values.
             */
            var buyerName: String? = null
            var buyerPhone: String? = null
            var conversionCode: String = ""
            var createTime: String = ""
            var id: Int = 0
            var orderSn: String? = null
            var payTime: String? = null
            var payType: String? = null
            var receiveTime: String = ""
            var sendId: Int = 0
            var sendName: String? = null
            var sendPhone: String? = null
            /**
             * Declared nullable but starts as an empty string, so it is null only when null is
             * assigned.
             */
            var status: String? = ""
            var userNickName: String = ""
            var userPhone: String = ""
        }
    }
}
