package com.data.yjh.entity

import com.data.yjh.pop.sku.bean.SkuAttribute

/**
 * One product with its stock units (SKUs), the names of its specifications and its parameters.
 * Specification j names the value spJ+1 of each stock unit. collect tells whether the user has it
 * among the favourites.
 */
class GoodsDetailsEntity {
    var pmsProduct = PmsProductEntity()
    var pmsSkuStocks: MutableList<PmsSkuStocksEntity> = ArrayList()
    var specifications: MutableList<SpecificationsEntity> = ArrayList()
    var params: MutableList<ParamsEntity> = ArrayList()
    var collect = false
    var commission = ""
    var rebate = ""

    /**
     * albumPics is a comma-separated list of picture urls; type is the product kind the
     * recommendations filter on.
     */
    class PmsProductEntity {
        var id = 0
        var name = ""
        var subTitle = ""
        var pic = ""
        var albumPics = ""
        var price = 0.0
        var originalPrice = 0.0
        var stock = 0
        var areaId = 0
        var brandId = 0
        var productCategoryId = 0
        var type = ""
        var detailMobileHtml = ""
    }

    /**
     * skuAttribute is filled by the app from the specifications; the server does not send it.
     */
    class PmsSkuStocksEntity {
        var id = 0
        var productId = 0
        var pic = ""
        var price = 0.0
        var stock = 0
        var sp1 = ""
        var sp2 = ""
        var sp3 = ""
        var sp4 = ""
        var sp5 = ""
        var skuAttribute: MutableList<SkuAttribute> = ArrayList()
    }

    class SpecificationsEntity {
        var name = ""
    }

    class ParamsEntity {
        var name = ""
        var value = ""
    }
}
