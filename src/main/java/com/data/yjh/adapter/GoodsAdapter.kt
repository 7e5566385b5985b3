package com.data.yjh.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.HomeGoodsEntity
import com.data.yjh.tools.ImageLoader
import com.data.yjh.ui.home.activity.GoodsDetailsActivity
import com.data.yjh.ui.home.activity.OilGoodsDetailsActivity
import com.zaltatia.libs.common.utils.MoneyUtils

/**
 * 商品列表(格子展示)
 *
 * The goods of one area. The price reads as the area implies: 64 in 油滴 (price times 100, so 1.5
 * becomes 150), 67 in 额度, 68 with the oil label icon, any other area (65 mall, 61 home) in yuan.
 * A tap opens the details screen of the area: the oil goods details for 64, 67 and 68, the goods
 * details otherwise. An item with typePage 1 is the recommended tile the home lists put first; it
 * carries only the name and id of one of the goods.
 */
class GoodsAdapter(var areaId: Int) :
    BaseQuickAdapter<HomeGoodsEntity.ListEntity, BaseViewHolder>(R.layout.item_home_goods_2),
    LoadMoreModule {

    init {
        setOnItemClickListener { _, _, position ->
            val goodsId = getItem(position).id
            if (areaId == 64 || areaId == 67 || areaId == 68) {
                OilGoodsDetailsActivity.start(context, goodsId, areaId)
            } else {
                GoodsDetailsActivity.start(context, goodsId)
            }
        }
    }

    override fun getDefItemViewType(position: Int): Int = data[position].typePage

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        if (viewType == 1) createBaseViewHolder(parent, R.layout.item_goods_recommend)
        else super.onCreateDefViewHolder(parent, viewType)

    override fun convert(holder: BaseViewHolder, item: HomeGoodsEntity.ListEntity) {
        holder.setText(R.id.tv_goods_name, item.name)
        if (item.typePage == 1) return
        ImageLoader.loadRectImg(item.pic, holder.getView(R.id.iv_icon))
        val unit = when (areaId) {
            64 -> "油滴"
            67 -> "额度"
            else -> " "
        }
        val price: CharSequence = if (areaId == 64 || areaId == 67 || areaId == 68) {
            SpanUtils()
                .append(MoneyUtils.finialDouble(if (areaId == 64) item.price * 100 else item.price))
                .append(unit)
                .setFontSize(12, true)
                .create()
        } else {
            "¥" + MoneyUtils.killling(item.price)
        }
        val priceView = holder.getView<TextView>(R.id.tv_price)
        priceView.text = price
        priceView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (areaId == 68) R.mipmap.ic_you_d_v else 0, 0)
    }
}
