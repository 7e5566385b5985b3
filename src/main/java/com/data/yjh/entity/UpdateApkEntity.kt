/*
 * Update-check data that also serves as a picker item; the picker label comes from name, not
 * versionNumber.
 */
package com.data.yjh.entity

import com.contrarywind.interfaces.IPickerViewData

class UpdateApkEntity : IPickerViewData {
    var updateStatus = 0
    var downloadAddress = ""
    var versionNumber = ""
    var updateContent = ""
    var name = ""
    var color = ""
    var headImg = ""
    override fun getPickerViewText(): String {
        return name
    }
}
