/*
 * Mutable, Serializable holder for ids, amounts and strings, plus four nullable OrderInfoBean
 * slots that each hold a further set of amounts and strings. Every field has a default, so a
 * freshly built instance is complete but empty, and its nested beans stay null until they are
 * assigned.
 */
package com.data.yjh.entity

import java.io.Serializable

class OrderMsgEntity : Serializable {
    var ids: MutableList<Int>? = null
    var payDto: String = ""
    var payNo: String = ""
    var account: String = ""
    var aliPayDto: String = ""
    /**
     * payMoney (Int) and paymoney (String) differ only in case, so they are separate properties
     * and setting one leaves the other unchanged.
     */
    var payMoney: Int = 0
    var paymoney: String = ""
    var weixinPayDto: OrderInfoBean? = null
    var order: OrderInfoBean? = null
    var memberOrder: OrderInfoBean? = null
    var orderMoney: Int = 0
    var unicomMoney: Double = 0.0
    var sumTwoMoney: Double = 0.0
    var wxPay: OrderInfoBean? = null
    var type: Int = 0

    /**
     * These strings share names with OrderInfoBean fields but are stored separately from any
     * nested bean.
     */
    var appId: String = ""
    var prepayid: String = ""
    var partnerid: String = ""
    var nonceStr: String = ""
    var timestamp: String = ""
    var dirbNo: String = ""
    var paySign: String = ""

     /**
      * Serializable too, so an OrderMsgEntity holding one still travels in an intent.
      */
     class OrderInfoBean : Serializable {
        var payAmount: Double = 0.0
        var unicomAddMoney: Double = 0.0
        var paySign: String = ""
        var prepayid: String = ""
        var partnerid: String = ""
        var paymentNo: String = ""
        var nonceStr: String = ""
        var timestamp: String = ""
        var orderNo: String = ""
        var appId: String = ""


    }
}
