/*
 * Mutable holder for sign configuration values: numbers default to zero and strings to empty.
 */
package com.data.yjh.entity

class SignConfigEntity {
    var giveCoupon = 0
    var id = 0
    var levelDays = 0
    var signLevel = 0
    var signRatio = 0
    var status = ""
    var createTime = ""
    var modifyTime = ""
}
