package com.data.yjh.entity

/**
 * A withdrawal account (type 1 Alipay, 2 bank card; type -1 and -2 are the app's own "add" rows,
 * drawn with iconResource) or a row of an invitation list (nickName, inviteTime, memberLevel,
 * inviteNum of memberId).
 */
class AccountListEntity {
    var id = 0
    var type = 0
    var name = ""
    var iconResource: Any? = null
    var headImg = ""
    var color = ""
    var alipayAccount = ""
    var bankAbbreviation = ""
    var bankAccount = ""
    var isDefault = false
    var isSelect = false
    var memberId = 0
    var nickName = ""
    var inviteTime = ""
    var inviteNum = 0
    var memberLevel = 0
}
