/*
 * Sorts address entities so that a larger defaultStatus comes earlier, applied to the fetched
 * address list before display.
 */
package com.data.yjh.ui.mine.address

import com.data.yjh.entity.AddressEntity
import java.util.Comparator

// Orders addresses by defaultStatus, highest first.
object AddressComparator : Comparator<AddressEntity> {
    override fun compare(o1: AddressEntity, o2: AddressEntity): Int {
        return -(o1.defaultStatus - o2.defaultStatus)
    }
}
