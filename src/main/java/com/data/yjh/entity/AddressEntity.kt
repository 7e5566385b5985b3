package com.data.yjh.entity

import java.io.Serializable

/**
 * A delivery address. defaultStatus 1 marks the user's default address. Serializable because the
 * edit screen receives it in an intent.
 */
class AddressEntity : Serializable {
    var id = 0
    var name = ""
    var phoneNumber = ""
    var province = ""
    var city = ""
    var region = ""
    var detailAddress = ""
    var defaultStatus = 0
}
