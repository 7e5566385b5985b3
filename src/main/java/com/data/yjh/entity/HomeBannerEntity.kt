package com.data.yjh.entity

/**
 * The home page's icon grid (iconsList) and its top banner (advertiseList).
 */
class HomeBannerEntity {
    var iconsList: MutableList<HomeCategoryEntity> = ArrayList()
    var advertiseList: MutableList<HomeAdvertiseEntity> = ArrayList()

    /**
     * One banner slide. urlType says what a tap opens: 1 the web page url, 2 the goods productId,
     * 3 the category productCategoryId, 4 the VIP centre, 5 the second tab.
     */
    class HomeAdvertiseEntity {
        var pic = ""
        var urlType = 0
        var url = ""
        var productId = 0
        var productCategoryId = 0
    }
}
