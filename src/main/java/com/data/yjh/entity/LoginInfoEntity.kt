/*
 * Holds a login reply as mutable fields with defaults: a token, an area, two flags and a user
 * record that can be null. UserInfoBean keeps profile, balance, sign-in and order-count values.
 * Through umsMember, a user record can hold a second record of the same shape.
 */
package com.data.yjh.entity

class LoginInfoEntity {
    var token: String = ""
    var area: String = ""
    var invite: Boolean = false
    var isbind: Boolean = false//是否已绑定
    /**
     * Null until assigned, so callers must null-check before reading any user field.
     */
    var user: UserInfoBean? = null

    class UserInfoBean {
        var area: String = ""//地区
        var wing: Double = 0.0       //翅膀值
        var expirationDay: Int = 0
        /**
         * Refers to its own type and can be null, so this nested record stays null unless it is
         * set.
         */
        var umsMember: UserInfoBean?= null
        var identity: String = ""    //身份
        var birthday: String = ""//生日
        var status: String = ""// 用户状态
        var headImg: String = ""// 头像
        var name: String = ""// 姓名
        var umsAdvertCode: String = ""// 邀请码
        var username: String = ""//用户名
        var phone: String = ""
        var adminStatus: String = ""// 是否为管理员
        var modifyTime: String = ""//更新时间
        var createTime: String = ""//创建时间
        var signTime: String = ""//签到时间
        /**
         * A separate field from the String signTime, and nothing here keeps the two in step.
         */
        var signTimestamp: Long = 0
        var maxSignDays: Int = 0// 连续签到天数
        var memberLevel: Int = 0
        var estimateDrib: Double = 0.0// 预估分润
        var estimateRevenue: Double = 0.0// 预估收益
        var balance: Double = 0.0//余额
        var drib: Double = 0.0//分润
        var oil: Double = 0.0//金币
        /**
         * Kept as a String that defaults to "0", unlike the Int order counts below.
         */
        var collectionCount: String = "0"
        var coupon: Double = 0.0//优惠券
        var nickName: String = ""//昵称
        var id: Int = 0
        var commonIntegral: Double = 0.0      //禾子
        var pointIntegral: Double = 0.0      //禾点

        var personalizedSignature: String = ""//个性签名
        var perfect: Int = 0//个人信息是否完善
        var business: Int = 0//商家状态
        var totalIncome: Double = 0.0            //总收益
        var waitDeliverOrderCount: Int = 0            //待发货订单
        var waitReceivingOrderCount: Int = 0            //待收货订单
        var finishOrderCount: Int = 0 //已完成订单
        var waitOrderCount: Int = 0         //待付款订单
        var invitePersonCount: Int = 0         //邀请总人数
        var dribPersonCount: Int = 0         //分润总人数
        var signDays: Int = 0//签到状态(每个月连续签到天数)
    }
}
