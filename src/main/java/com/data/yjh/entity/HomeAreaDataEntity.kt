package com.data.yjh.entity

/**
 * The themed areas of the home page and its advert banner. electronics may be missing; the other
 * areas are always sent. An area shows when its smsHomeArea.showStatus is 1.
 */
class HomeAreaDataEntity {
    var electronics: ElectronicsBean? = null
    var extravagant = ExtravagantBean()
    var decorate = DecorateBean()
    var motionOne = AreaBean()
    var motionTwo = AreaBean()
    var smsHomeAdvertiseList: MutableList<SmsHomeAdvertiseListBean> = ArrayList()

    open class AreaBean {
        var smsHomeArea = SmsHomeAreaBean()
        var smsHomeNewProductList: MutableList<SmsHomeNewProductListBean> = ArrayList()
    }

    class ElectronicsBean : AreaBean()

    class ExtravagantBean : AreaBean()

    class DecorateBean : AreaBean()

    class SmsHomeAreaBean {
        var name = ""
        var areaImg = ""
        var showStatus = 0
        var productCategoryId = 0
    }

    class SmsHomeNewProductListBean {
        var productImg = ""
    }

    class SmsHomeAdvertiseListBean {
        var pic = ""
    }
}
