/*
 * Mutable holder for one real-name record, with every field given a default.
 */
package com.data.yjh.entity

class RealNameMsgEntity {
     var id = 0
     var isDefault = false
     var umsId = 0
     var realName = ""
     var realPhone = ""
     var cardNumber = ""
     var createTime = ""
}
