package com.data.yjh.entity

/**
 * One city of the city list (assets/categorycity.json). nameSort is its index letter; "@" and "#"
 * are the special groups shown first and last.
 */
class ProvinceBean {
    var name = ""
    var nameSort = ""
}
