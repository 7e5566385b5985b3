package com.data.yjh.entity

import e.b.b.a

class UpdateApkEntity : a {
    var updateStatus = 0
    var downloadAddress = ""
    var versionNumber = ""
    var updateContent = ""
    var name = ""
    var color = ""
    var headImg = ""
    /**
     * Returns name, so the text stays empty until name is set.
     */
    override fun getPickerViewText(): String {
        return name
    }
}
