/*
 * Shows preset quantity choices (item type 0) and a custom quantity field (item type 1), and
 * reports the chosen item and its quantity through a NumCallback. Tapping a preset clears isSelect
 * on every item, marks the tapped one, and moves the highlight from the view kept in
 * radiusTextView to the tapped view. Typing in the field writes the parsed number into that item's
 * num. setCallback must run before any tap or edit because mNum is lateinit, and select always
 * holds the item chosen last.
 */
package com.data.yjh.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.AdavertNumEntity
import com.zaltatia.libs.baselib.widget.view.RadiusEditText
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

class AdvertNumAdapter : BaseMultiItemQuickAdapter<AdavertNumEntity, BaseViewHolder>(null),
    LoadMoreModule {
    /**
     * Keeps the view highlighted by the last preset tap, so the next tap can unselect it directly
     * instead of rebinding the list.
     */
    var radiusTextView: RadiusTextView? = null
    /**
     * Any tap or text change before setCallback throws UninitializedPropertyAccessException.
     */
    lateinit var mNum: NumCallback
    /**
     * Assigned only by a tap or an edit, so reading it earlier throws.
     */
    lateinit var select: AdavertNumEntity

    init {
        // The entity's itemType picks the layout: 0 for a preset chip, 1 for the editable field.
        addItemType(0, R.layout.adapter_advert_layout)
        addItemType(1, R.layout.adapter_editeadvert_layout)
    }

    override fun convert(holder: BaseViewHolder, item: AdavertNumEntity) {
        if (item.itemType == 0) {
            // For example, num 5 is shown as "5份".
            holder.setText(R.id.advert_num_tv, item.num.toString() + "份")
            holder.getView<RadiusTextView>(R.id.advert_num_tv).isSelected = item.isSelect
            // throttleFirst lets through only the first tap in any one-second window.
            holder.getView<View>(R.id.advert_num_tv).clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // All items lose the flag, but only the previously highlighted view is redrawn
                    // here; other rows reflect the change on their next bind.
                    data.forEach {
                        it.isSelect = false
                    }
                    item.isSelect = true
                    LogUtils.e(">>> " + item.num)
                    select = item
                    radiusTextView?.isSelected = false
                    radiusTextView = holder.getView<RadiusTextView>(R.id.advert_num_tv)
                    radiusTextView!!.isSelected = true
                    mNum.numCallBack(select, item.num)
                }
        } else {
            // A num of 0 shows as an empty field, and afterTextChanged maps empty text back to 0,
            // so the two stay consistent.
            // The watcher of an earlier bind (kept in the field's tag) is removed first, so the
            // field reports to this item only, once.
            holder.getView<RadiusEditText>(R.id.advert_num_custom).apply { (tag as? TextWatcher)?.let { removeTextChangedListener(it) } }
            holder.setText(R.id.advert_num_custom, if (item.num == 0) "" else item.num.toString())

            holder.getView<RadiusEditText>(R.id.advert_num_custom)
                .addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        if (TextUtils.isEmpty(s.toString())) {
                            item.num = 0
                        } else {
                            // toInt throws NumberFormatException for text that is not a whole
                            // number within Int range, such as an eleven-digit entry.
                            item.num = s.toString().toInt()
                        }
                        // Editing makes the custom item the selection but does not clear the
                        // presets' isSelect flags.
                        select = item;
                        mNum.numCallBack(select, item.num)
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                }.also { holder.getView<RadiusEditText>(R.id.advert_num_custom).tag = it })
        }
    }

    /**
     * Must be called before the list can receive taps or edits.
     */
    fun setCallback(num: NumCallback) {
        mNum = num
    }

    public interface NumCallback {
        fun numCallBack(select: AdavertNumEntity, num: Int)
    }
}
