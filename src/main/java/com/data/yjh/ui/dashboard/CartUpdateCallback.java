/*
 * Receives the cart item returned after a SKU change and swaps it into the fragment's data at the
 * group and position held by the SkuSelectListener. The previous selection state is copied onto
 * the new item first, then that group's row is redrawn and totals are recomputed.
 */
package com.data.yjh.ui.dashboard;

import com.data.yjh.entity.ShopCarDataEntity;
import com.data.yjh.http.ResultObserver;

class CartUpdateCallback extends ResultObserver<ShopCarDataEntity.ListEntity.OmsCartItemListEntity> {

    final SkuSelectListener skuSelectListener;

    CartUpdateCallback(SkuSelectListener skuSelectListener) {
        this.skuSelectListener = skuSelectListener;
    }

    public void _onNext(ShopCarDataEntity.ListEntity.OmsCartItemListEntity entity) {
        // The server entity does not carry the local checkbox state, so it is restored from the
        // listener.
        entity.setSelect(this.skuSelectListener.selected);
        this.skuSelectListener.fragment.adapter.getData().get(this.skuSelectListener.group).getOmsCartItemList().set(this.skuSelectListener.position, entity);
        // The outer adapter is indexed by group, so the whole group row is refreshed.
        this.skuSelectListener.fragment.adapter.notifyItemChanged(this.skuSelectListener.group);
        this.skuSelectListener.fragment.calculate();
    }
}
