package com.data.yjh.entity

/**
 * One cell of the home icon grid. urlType 1 opens url in a web page, 2 a goods zone and 6 the
 * category productCategoryId.
 */
class HomeCategoryEntity {
    var name = ""
    var pic = ""
    var urlType = 0
    var url = ""
    var productCategoryId = 0
}
