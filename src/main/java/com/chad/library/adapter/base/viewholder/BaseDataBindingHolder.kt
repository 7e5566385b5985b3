/*
 * A recycler view holder that, when constructed, also binds its item view to a data binding object
 * of type BD.
 */
package com.chad.library.adapter.base.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class BaseDataBindingHolder<BD : ViewDataBinding> : BaseViewHolder {
    val dataBinding: BD?

    constructor(view: View) : super(view) {
        dataBinding = DataBindingUtil.bind<BD>(view)
    }
}
