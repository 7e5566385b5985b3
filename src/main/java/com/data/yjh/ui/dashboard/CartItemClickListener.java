/*
 * Dispatches taps and long presses on the views of one cart item row to ShopCartFragment
 * operations. The view id picks the action: change quantity within 1..stock, toggle selection and
 * recount the total, reopen the SKU dialog, delete, or open a product detail screen. A long press
 * on the whole row shows a CartChoosePop wired to a CartChoiceListener for that item.
 */
package com.data.yjh.ui.dashboard;

import android.view.View;

import com.data.yjh.R;
import com.data.yjh.adapter.ShopCarProductAdapter;
import com.data.yjh.adapter.ShopCarAdapter;
import com.data.yjh.pop.CartChoosePop;
import com.data.yjh.ui.home.activity.GoodsDetailsActivity;
import com.data.yjh.ui.home.activity.OilGoodsDetailsActivity;
import com.lxj.xpopup.XPopup;

class CartItemClickListener implements ShopCarAdapter.OnItemClickListener2 {
    /**
     * Source of the server calls, the cart type, the context and calculate() used by every branch.
     */
    final ShopCartFragment fragment;

    CartItemClickListener(ShopCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int group, int position, View view, ShopCarProductAdapter itemAdapter) {
        // Each case returns after handling, so no case falls through to another.
        switch (view.getId()) {
            case R.id.iv_subtract:
                int currentQuantity = itemAdapter.getItem(position).getQuantity();

                // Quantity never goes below 1; at 1 a tap on minus sends no request, and the item
                // is only removed through delete.
                if (currentQuantity == 1) {
                    return;
                } else {
                    this.fragment.updateQuantity(itemAdapter.getItem(position).getProductSkuId(), currentQuantity - 1, position, group, itemAdapter);
                    return;
                }
            case R.id.iv_add:
                int quantity = itemAdapter.getItem(position).getQuantity();
                // Upper bound is the item's stock: with quantity 5 and stock 5, plus does nothing;
                // with quantity 4 it requests 5.
                if (quantity >= itemAdapter.getItem(position).getStock()) {
                    return;
                }

                this.fragment.updateQuantity(itemAdapter.getItem(position).getProductSkuId(), quantity + 1, position, group, itemAdapter);
                return;
            case R.id.iv_select:
                // Selection is changed only locally, then the row is redrawn and the total and
                // all-selected flag are recomputed.
                itemAdapter.getItem(position).setSelect(!itemAdapter.getItem(position).isSelect());
                itemAdapter.notifyItemChanged(position);
                this.fragment.calculate();
                return;
            case R.id.tv_product_attr:
            case R.id.tv_sku_name:
                // Both attribute labels open the SKU picker; product and cart-item ids are passed
                // as strings, with the current selection and quantity carried along.
                this.fragment.fetchSkuInfo(itemAdapter.getItem(position).isSelect(), "" + itemAdapter.getItem(position).getProductId(), "" + itemAdapter.getItem(position).getId(), group, itemAdapter.getItem(position).getQuantity(), position);
                return;
            case R.id.tv_delete:
                this.fragment.deleteCartItem(itemAdapter, group, position);
                return;
            case R.id.cl_item:
                // Cart type 1 opens the regular goods detail screen, any other type opens the oil
                // goods screen.
                if (this.fragment.type == 1) {
                    GoodsDetailsActivity.start(this.fragment.context, itemAdapter.getItem(position).getProductId());
                    return;
                } else {
                    OilGoodsDetailsActivity.start(this.fragment.context, itemAdapter.getItem(position).getProductId());
                    return;
                }
            default:
        }
    }

    @Override
    public void onLongClick(int group, int position, View view, ShopCarProductAdapter itemAdapter) {
        // Only the row opens the collect/delete popup on long press.
        if (view.getId() == R.id.cl_item) {
            (new XPopup.Builder(this.fragment.context)).asCustom(new CartChoosePop(this.fragment.context, new CartChoiceListener(this, itemAdapter, position, group))).show();
        }

    }
}
