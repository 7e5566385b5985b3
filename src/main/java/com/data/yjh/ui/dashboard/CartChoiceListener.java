package com.data.yjh.ui.dashboard;

import com.data.yjh.adapter.ShopCarProductAdapter;
import com.data.yjh.entity.ShopCarDataEntity;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.pop.CartChoosePop;

/**
 * Handles the long-press popup. position and group are fixed when the popup opens.
 */
class CartChoiceListener implements CartChoosePop.CartChooseListener {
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
        // Adds the item to favourites. CollectCallback deletes it from the cart once the request
        // succeeds.
        RemoteRepository.getInstance().addCollect(((ShopCarDataEntity.ListEntity.OmsCartItemListEntity)adapter.getItem(position)).getProductId(), ((ShopCarDataEntity.ListEntity.OmsCartItemListEntity)adapter.getItem(position)).getProductName(), ((ShopCarDataEntity.ListEntity.OmsCartItemListEntity)adapter.getItem(position)).getProductPic(), ((ShopCarDataEntity.ListEntity.OmsCartItemListEntity)adapter.getItem(position)).getPrice()).compose(this.clickListener.fragment.bindToLifecycle()).safeSubscribe(new CollectCallback(this));
    }

    @Override
    public void onDelete() {
        // Same path as the delete button.
        this.clickListener.fragment.deleteCartItem(adapter, group, position);
    }
}
