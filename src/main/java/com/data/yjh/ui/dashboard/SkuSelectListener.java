/*
 * Reacts to a confirmed choice in the SKU dialog by replacing the cart item's SKU on the server.
 * The chosen SKU's attributes are joined into a "key:value" string, sent together with its ids,
 * quantity and sp1..sp5 values, and the returned item is written back by CartUpdateCallback.
 */
package com.data.yjh.ui.dashboard;

import android.text.TextUtils;

import com.data.yjh.http.RemoteRepository;
import com.data.yjh.pop.ProductSkuDialog;
import com.data.yjh.pop.sku.bean.Sku;
import com.data.yjh.pop.sku.bean.SkuAttribute;

class SkuSelectListener implements ProductSkuDialog.OnSkuSelectListener {

    final ShopCartFragment fragment;
    final String cartItemId;
    /**
     * Selection state of the item before the change, restored onto the replacement item.
     */
    final boolean selected;
    final int group;
    final int position;

    SkuSelectListener(ShopCartFragment fragment, String cartItemId, boolean selected, int group, int position) {
        this.fragment = fragment;
        this.cartItemId = cartItemId;
        this.selected = selected;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onAdded(Sku sku, int quantity, String imageUrl) {
        String attrs = "";

        // "key:value," for every attribute, trailing comma dropped below
        for(int i = 0; i < sku.getAttributes().size(); ++i) {
            // With attributes Color:Red and Size:L the loop yields "Color:Red,Size:L," before the
            // trailing comma is cut.
            attrs = attrs + sku.getAttributes().get(i).getKey() + ":" + sku.getAttributes().get(i).getValue() + ",";
        }

        // With no attributes the string stays empty and nothing is cut.
        if (!TextUtils.isEmpty(attrs)) {
            attrs = attrs.substring(0, attrs.length() - 1);
        }

        // The cart item id stays the same; product, SKU and quantity come from the dialog's
        // choice.
        RemoteRepository.getInstance().updateCartGoods(sku.getProductId(), cartItemId, quantity, sku.getId(), sku.getSp1(), sku.getSp2(), sku.getSp3(), sku.getSp4(), sku.getSp5(), attrs).compose(this.fragment.bindToLifecycle()).safeSubscribe(new CartUpdateCallback(this));
    }

    @Override
    public void onSelect(Sku sku, int quantity) {
    }
}
