package com.data.yjh.entity

import com.contrarywind.interfaces.IPickerViewData

/**
 * A game (id, name; offered in the game picker) or an advert code (advertName, advertStatus
 * ENABLE or CLOSE, stock places of which useNumber are used).
 */
class GameListEntity : IPickerViewData {
    var id = 0
    var name = ""
    var advertName = ""
    var advertStatus = ""
    var stock = 0
    var useNumber = 0

    override fun getPickerViewText(): String {
        return name
    }
}
