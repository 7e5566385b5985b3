/*
 * Wraps a shipment tracking reply: a top-level status, then content with a carrier code, two
 * integer states and a list of time-and-description entries. The toString at each level prints the
 * nested values.
 */
package com.data.yjh.entity

class LogisticsMsgEntity {
    var status: Int = 0
    var msg: LogisticsContentEntity? = null

    override fun toString(): String {
        return "LogisticsMsgEntity(status=$status, msg=$msg)"
    }

    class LogisticsContentEntity {
        /**
         * Null until set; toString then prints null in its place.
         */
        var context: List<LogisticsMsgListEntity>? = null
        var state: Int = 0
        var status: Int = 0
        var com: String = ""

        override fun toString(): String {
            return "LogisticsContentEntity(context=$context, state=$state, com='$com', status=$status)"
        }

        class LogisticsMsgListEntity {
            var time: String = ""
            var desc: String = ""

            override fun toString(): String {
                return "LogisticsMsgListEntity(time='$time', desc='$desc')"
            }
        }
    }
}
