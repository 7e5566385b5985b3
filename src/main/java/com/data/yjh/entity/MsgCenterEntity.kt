/*
 * Pairs a message type with a message record, both nullable. In the record, only msgContent and
 * the integer fields are non-null.
 */
package com.data.yjh.entity

class MsgCenterEntity {
    var type: String? = null
    var omsMsgRecord: OmsMsgRecordBean? = null

    class OmsMsgRecordBean {
        var id: Int = 0
        var createTime: String? = null
        var status: String? = null
        var msgType: String? = null
        var uid: Int = 0
        var msgTitle: String? = null
        var deleteStatus: Int = 0
        var mainContent: String? = null
        var msgContent: String = ""
    }
}
