package com.data.yjh.entity

import java.io.Serializable

/**
 * A top category with its children. Serializable because the screens pass category lists in
 * intents and fragment arguments. showStatus 0 hides a category.
 */
class CategoryEntity : Serializable {
    var id = 0
    var name = ""
    var showStatus = 0
    var background = ""
    var backgroundStyle = ""
    var childCategoryList: MutableList<ChildCategoryListEntity> = ArrayList()

    /**
     * categoryType groups the children on the category page; "Android_More" marks the "more" cell
     * the app adds itself.
     */
    class ChildCategoryListEntity : Serializable {
        var id = 0
        var name = ""
        var icon = ""
        var categoryType = ""
        var showStatus = 0
    }
}
