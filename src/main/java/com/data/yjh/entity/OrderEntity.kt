/*
 * Mutable data holder for one page of orders. The outer class carries paging counters and a
 * nullable list of ListEntity, and each ListEntity carries a nullable list of OrderItemListEntity
 * lines. No logic runs here: numbers start at zero and strings start empty, so an unset field
 * cannot be told apart from a real zero or empty value. ListEntity and its item class are
 * Serializable but OrderEntity is not, so Java serialization can carry single orders but not the
 * whole page.
 */
package com.data.yjh.entity

import java.io.Serializable

class OrderEntity {
     var list: List<ListEntity>?=null
     var pageNum: Int=0
     var pageSize: Int=0
     var total: Int=0
     var totalPage: Int=0
    class ListEntity : Serializable {
         var actualPayDirb: Double=0.0
         var channeId: Int=0
         var confirmStatus: Int=0
         var couponAmount: Double=0.0
         var deleteStatus: Int=0
         var freightAmount: Double=0.0
         var growth: Int=0
         var id: Int=0
         var integration: Int=0
         var integrationAmount: Double=0.0
         var memberId: Int=0
         var orderItemList: List<OrderItemListEntity>?=null
         var orderType: Int=0
         var orientDrib: Double=0.0
         var payAmount: Double=0.0
         var profitAmount: Double=0.0
         var rebateDrib: Int=0
         var sourceType: Int=0
         var status: Int=0
         var totalAmount: Double=0.0
         var unicomAddMoney: Double = 0.0
         var orderSelect: Boolean = false//选中状态
         var note: String= ""
         var orderSn: String= ""
         var guotongOrderId: String= ""
         var cityCode: String= ""
         var receiverProvince: String= ""
         var deliverySn: String= ""
         var deliveryCompany: String= ""
         var type: String= ""
         var receiverCity: String= ""
         var regionCode: String= ""
         var payType: String= ""
         var receiverPhone: String= ""
         var modifyTime: String= ""
         var receiverRegion: String= ""
         var memberUsername: String= ""
         var manufacturerCodes: String= ""
         var receiverName: String= ""
         var provinceCode: String= ""
         var receiverDetailAddress: String= ""
         var paymentNo: String= ""
         var createTime: String= ""
         var paymentTime: String= ""
         var deliveryTime: String= ""
         var receiveTime: String= ""
         var channelName: String= ""

        /**
         * Because this is an inner class, each item keeps a hidden reference to its enclosing
         * ListEntity and can only be built through one, as in order.OrderItemListEntity().
         * Serializing an item therefore also serializes that whole order.
         */
        inner class OrderItemListEntity : Serializable {
             var id: Int=0
             var productId: Int=0
             var productPrice: Double=0.0
             var productQuantity: Int=0
             var productSkuId: Int=0
             var productSkuCode: String= ""
             var productPic: String= ""
             var productName: String= ""
             var productAttr: String=""
        }
    }
}
