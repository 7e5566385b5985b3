/*
 * Holds its selection state in attributeNames, selected, sku and quantity. setData fills that
 * state and builds one row of chips per attribute. Each chip tap goes through choose, and refresh
 * then recomputes every chip's state, the matched unit, and the shown picture, price, stock and
 * quantity. The − and + buttons change only quantity, bounded by 1 and stock(). confirm checks the
 * matched unit's stock again before it dismisses and calls onAdded. setData must run before any
 * button is used, since product is lateinit and stock() can read it.
 */
package com.data.yjh.pop

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.data.yjh.R
import com.data.yjh.entity.Product
import com.data.yjh.pop.sku.bean.Sku
import com.data.yjh.tools.ImageLoader
import com.zaltatia.libs.common.utils.MoneyUtils
import com.zaltatia.libs.common.utils.ToastUtils
import kotlinx.android.synthetic.main.dialog_product_sku.*
import kotlinx.android.synthetic.main.item_sku_attr.view.*

/**
 * Bottom dialog to choose a stock unit of a goods: one row of values per attribute (a value is
 * disabled when no unit in stock has it together with the other chosen values), the chosen unit's
 * picture, price and stock, the quantity (1 up to the stock) and 确定, which hands the unit and the
 * quantity to the listener. The first unit in stock is chosen when the data is set.
 */
class ProductSkuDialog(context: Context) : Dialog(context) {

    private lateinit var product: Product
    private var listener: OnSkuSelectListener? = null
    /** The attribute names in the order the units hold them, and the value chosen for each. */
    private val attributeNames = ArrayList<String>()
    private val selected = HashMap<String, String>()
    private var sku: Sku? = null
    private var quantity = 1

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_product_sku)
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        tv_sku_close.setOnClickListener { dismiss() }
        tv_sku_sub.setOnClickListener {
            if (quantity > 1) {
                quantity--
                showQuantity()
            }
        }
        tv_sku_add.setOnClickListener {
            if (quantity < stock()) {
                quantity++
                showQuantity()
            } else {
                ToastUtils.show("库存不足")
            }
        }
        tv_sku_confirm.setOnClickListener { confirm() }
    }

    fun setData(product: Product, listener: OnSkuSelectListener) {
        this.product = product
        this.listener = listener
        attributeNames.clear()
        selected.clear()
        for (unit in product.skus) {
            for (attribute in unit.attributes) {
                if (!attributeNames.contains(attribute.key)) attributeNames.add(attribute.key)
            }
        }
        // Example: with units red/S (stock 0) and red/M (stock 3), this sets selected to
        // {color=red, size=M}. When no unit has stock, selected stays empty and nothing is chosen.
        product.skus.firstOrNull { it.stockQuantity > 0 }?.attributes?.forEach { selected[it.key] = it.value }
        // The cart's count is taken as is here; refresh lowers it if the matched unit holds fewer.
        quantity = if (product.quantity > 0) product.quantity else 1
        ll_sku_attrs.removeAllViews()
        for (name in attributeNames) {
            val row = layoutInflater.inflate(R.layout.item_sku_attr, ll_sku_attrs, false)
            row.tv_sku_attr_name.text = name
            // Values keep the order of their first appearance among the units, and repeats are
            // dropped. A unit without this attribute adds nothing.
            val values = product.skus.mapNotNull { unit -> unit.attributes.firstOrNull { it.key == name }?.value }.distinct()
            for (value in values) {
                val chip = layoutInflater.inflate(R.layout.item_sku_value, row.ll_sku_attr_values, false) as TextView
                chip.text = value
                // The tag lets refresh read a chip's value back by its position.
                chip.tag = value
                chip.setOnClickListener { choose(name, value) }
                row.ll_sku_attr_values.addView(chip)
            }
            ll_sku_attrs.addView(row)
        }
        refresh()
    }

    /** A second tap on the chosen value takes it back. */
    private fun choose(name: String, value: String) {
        // The map is keyed by attribute name, so choosing a new value replaces the old one for
        // that attribute.
        if (selected[name] == value) selected.remove(name) else selected[name] = value
        refresh()
    }

    // An empty chosen map matches every unit, since all over no entries is true.
    private fun matches(unit: Sku, chosen: Map<String, String>): Boolean =
        chosen.all { (name, value) -> unit.attributes.any { it.key == name && it.value == value } }

    // Until a unit is matched, the product's total stock bounds the quantity.
    private fun stock(): Int = sku?.stockQuantity ?: product.stockQuantity

    private fun refresh() {
        for (i in attributeNames.indices) {
            val name = attributeNames[i]
            // The attribute's own current choice is left out, so its other values stay enabled and
            // switching between them is possible. Example: with size=M chosen, the blue chip is
            // disabled when the only blue/M unit has stock 0.
            val others = selected.filterKeys { it != name }
            // Row i belongs to attributeNames[i] because setData adds the rows in that order.
            val values = ll_sku_attrs.getChildAt(i).ll_sku_attr_values
            for (j in 0 until values.childCount) {
                val chip = values.getChildAt(j)
                val value = chip.tag as String
                chip.isSelected = selected[name] == value
                chip.isEnabled = product.skus.any { it.stockQuantity > 0 && matches(it, others + (name to value)) }
            }
        }
        // A unit is matched only when every attribute has a value. Until then sku is null, and
        // confirm shows the 请选择 text instead.
        val chosen = if (selected.size == attributeNames.size) product.skus.firstOrNull { matches(it, selected) } else null
        sku = chosen
        ImageLoader.loadRectImg(if (chosen != null && chosen.mainImage.isNotEmpty()) chosen.mainImage else product.mainImage, iv_sku_img)
        val price = chosen?.sellingPrice ?: product.sellingPrice
        tv_sku_price.text = when (product.type) {
            // Example: a price of 1.5 is shown as 150 oil droplets.
            2 -> MoneyUtils.finialDouble(price * 100) + "油滴"
            3 -> MoneyUtils.finialDouble(price)
            4 -> MoneyUtils.finialDouble(price) + "额度"
            else -> "¥" + MoneyUtils.doubleString(price)
        }
        // Game goods show their unit as an icon, as on the details page.
        tv_sku_price.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (product.type == 3) R.mipmap.ic_you_d_v else 0, 0)
        tv_sku_stock.text = "库存${stock()}${product.measurementUnit}"
        tv_sku_selected.text = if (chosen != null) {
            "已选：" + chosen.attributes.joinToString(" ") { "\"${it.value}\"" }
        } else {
            "请选择：" + attributeNames.filter { !selected.containsKey(it) }.joinToString(" ")
        }
        // The range 1 until quantity covers stocks from 1 to quantity − 1. Example: quantity 5
        // with stock 3 becomes 3. With stock 0 the quantity stays as it is, and confirm refuses
        // it.
        if (chosen != null && chosen.stockQuantity in 1 until quantity) quantity = chosen.stockQuantity
        showQuantity()
        // onSelect fires on every refresh that matches a unit, including the first refresh from
        // setData.
        if (chosen != null) listener?.onSelect(chosen, quantity)
    }

    private fun showQuantity() {
        tv_sku_quantity.text = quantity.toString()
    }

    private fun confirm() {
        val chosen = sku
        if (chosen == null) {
            ToastUtils.show(tv_sku_selected.text.toString())
        } else if (chosen.stockQuantity < quantity) {
            ToastUtils.show("库存不足")
        } else {
            dismiss()
            // The picture falls back to the product's main image when the unit has none, just as
            // the dialog shows it.
            listener?.onAdded(chosen, quantity, if (chosen.mainImage.isNotEmpty()) chosen.mainImage else product.mainImage)
        }
    }

    interface OnSkuSelectListener {
        fun onSelect(sku: Sku, quantity: Int)

        fun onAdded(sku: Sku, quantity: Int, imageUrl: String)
    }
}
