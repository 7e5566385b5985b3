/*
 * Package entry that can be shown in a picker, which displays its name, so an unset entry shows an
 * empty label.
 */
package com.data.yjh.entity

import com.contrarywind.interfaces.IPickerViewData

class UnicomPackageEntity : IPickerViewData {
    var createTime: String? = null
    var id = 0
    var point = 0.0
    var name = ""
    override fun getPickerViewText(): String {
        return name
    }
}
