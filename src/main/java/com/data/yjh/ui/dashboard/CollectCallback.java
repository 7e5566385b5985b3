package com.data.yjh.ui.dashboard;

import com.data.yjh.http.BaseSubscriber;

/**
 * After the item is added to the favourites, it is removed from the cart.
 */
class CollectCallback extends BaseSubscriber<Object> {
    final CartChoiceListener choiceListener;

    CollectCallback(CartChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    /**
     * Runs only on a successful collect response, using the indices captured when the popup
     * opened.
     */
    public void _onNext(Object result) {
        this.choiceListener.clickListener.fragment.deleteCartItem(this.choiceListener.adapter, this.choiceListener.group, this.choiceListener.position);
    }
}
