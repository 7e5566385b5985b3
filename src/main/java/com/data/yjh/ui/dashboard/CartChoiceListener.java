/*
 * Handles the two choices of the long-press popup for one cart item, identified by its group and
 * position in the item adapter. Collecting sends an add-favourite request built from that item's
 * product fields, and CollectCallback then deletes the item from the cart. Deleting goes straight
 * to the fragment's deleteCartItem.
 */
package com.data.yjh.ui.dashboard;

import com.data.yjh.adapter.ShopCarProductAdapter;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.pop.CartChoosePop;

class CartChoiceListener implements CartChoosePop.CartChooseListener {
    /**
     * Gives access to the owning ShopCartFragment, whose lifecycle binding and delete logic both
     * actions use.
     */
    final CartItemClickListener clickListener;
    final ShopCarProductAdapter adapter;
    final int position;
    final int group;

    CartChoiceListener(CartItemClickListener clickListener, ShopCarProductAdapter adapter, int position, int group) {
        this.clickListener = clickListener;
        this.adapter = adapter;
        this.position = position;
        this.group = group;
    }

    @Override
    public void onCollect() {
        // Bound to the fragment lifecycle; on success CollectCallback removes the same
        // group/position from the cart.
        RemoteRepository.getInstance().addCollect(adapter.getItem(position).getProductId(), adapter.getItem(position).getProductName(), adapter.getItem(position).getProductPic(), adapter.getItem(position).getPrice()).compose(this.clickListener.fragment.bindToLifecycle()).safeSubscribe(new CollectCallback(this));
    }

    @Override
    public void onDelete() {
        this.clickListener.fragment.deleteCartItem(adapter, group, position);
    }
}
