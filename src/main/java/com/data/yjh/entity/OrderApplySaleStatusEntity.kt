package com.data.yjh.entity

/**
 * An after-sale request. status: 0 waiting for review, 1 approved (send the goods back to the
 * address name/phone/province/city/area/receiveAddress), 2 done, 3 refused, 5 refunding.
 * proofPics is a comma-separated list of picture urls.
 */
class OrderApplySaleStatusEntity {
    var id = 0
    var status = 0
    var orderSn = ""
    var productPic = ""
    var productName = ""
    var productAttr = ""
    var productPrice = 0.0
    var reason = ""
    var proofPics = ""
    var createTime = ""
    var handleTime = ""
    var handleNote = ""
    var refundTime = ""
    var name = ""
    var phone = ""
    var province = ""
    var city = ""
    var area = ""
    var receiveAddress = ""
}
