/*
 * Holds two integer ids and three String settings, all mutable.
 */
package com.data.yjh.entity

class MsgConfigEntity {
    var id: Int = 0
    var mid: Int = 0
    var commission: String = ""
    var omsSystem: String = ""
    var activity: String = ""
}
