package com.data.yjh.entity

/**
 * One line of the home ticker (consumerPhone spent orderAmount) or one hot search word (content).
 */
class HomePlatformCostEntity {
    var content = ""
    var consumerPhone = ""
    var orderAmount = 0.0
}
