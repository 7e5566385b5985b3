/*
 * Binds the image slots of an order form, where each slot shows a background picked by its type
 * and, if media has been chosen, a thumbnail. KEY_ORDER_IMAGE slots use im_shape and prefer the
 * compressed file. Every other type uses im_shape2 and the original path. The delete icon, frame
 * and image are registered as child-click targets so the owner can handle removal and picking.
 */
package com.data.yjh.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.data.yjh.R
import com.data.yjh.entity.OrderImageEntity
import com.data.yjh.tools.ImageLoader

class OrderImageAdapter : BaseQuickAdapter<OrderImageEntity, BaseViewHolder>(
    R.layout.adapter_order_image_layout,
    null
) {

    init {
        // Registering these ids sends taps on them to the adapter's child-click listener.
        addChildClickViewIds(R.id.image_delete_iv, R.id.goods_image_fl, R.id.goods_image)
    }

    override fun convert(helper: BaseViewHolder, item: OrderImageEntity) {
        if (item.type == OrderImageEntity.KEY_ORDER_IMAGE) {
            helper.setImageResource(R.id.gray_bg, R.mipmap.im_shape);

            if (item.localMedia != null) {
                helper.setGone(R.id.goods_image, false)
                helper.setGone(R.id.goods_image_fl, false)
                val localMedia = item.localMedia!!
                // A compressed media item is loaded from compressPath; otherwise the original path
                // is used.
                val path = if (localMedia.isCompressed) {
                    localMedia.compressPath
                } else {
                    localMedia.path
                }
                ImageLoader.loadGraidRectImg(
                    path,
                    helper.getView<ImageView>(R.id.goods_image)
                )
            } else {
                // Clearing the resource to 0 drops a thumbnail left over from an earlier bind of
                // this recycled holder before the views are hidden.
                helper.setImageResource(R.id.goods_image, 0)
                helper.setGone(R.id.goods_image, true)
                helper.setGone(R.id.goods_image_fl, true)
            }
        } else {
            helper.setImageResource(R.id.gray_bg, R.mipmap.im_shape2);
            if (item.localMedia != null) {
                // This branch always loads the uncompressed path, even when a compressed file
                // exists.
                ImageLoader.loadGraidRectImg(
                    item.localMedia!!.path,
                    helper.getView<ImageView>(R.id.goods_image)
                )
                helper.setGone(R.id.goods_image, false)
                helper.setGone(R.id.goods_image_fl, false)
            } else {
                helper.setImageResource(R.id.goods_image, 0)
                helper.setGone(R.id.goods_image, true)
                helper.setGone(R.id.goods_image_fl, true)
            }
        }
    }
}
