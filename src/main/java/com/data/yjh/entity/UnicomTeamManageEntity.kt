/*
 * Holds one page of sub-member results: the paging counters describe the page, and list carries
 * its rows as ListBean objects.
 */
package com.data.yjh.entity

/**
 * 联通对接，子会员列表
 */
class UnicomTeamManageEntity {
    /**
     * Null until assigned, so readers must tell a missing list apart from an empty one.
     */
    var list: List<ListBean>? = null
    var pageNum = 0
    var pageSize = 0
    var total = 0
    var totalPage = 0

    class ListBean {
        var card: String? = null
        var createTime: String? = null
        var id = 0
        var memberId = 0
        var modifyTime: String? = null
        var name: String? = null
        var phone: String? = null
        var status: String? = null
        var supUnId = 0
        var totalNum = 0
        var totalResults = 0.0
        var packageName = "" //套餐名称
        var newPhone = ""

    }
}
