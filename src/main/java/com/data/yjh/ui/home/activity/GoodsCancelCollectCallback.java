/*
 * Runs on a successful uncollect request from GoodsDetailsActivity: shows a toast and posts 1
 * under the REFRESH_GOODS_COLLECT tag so subscribers can refresh. It then marks the goods as not
 * collected and unselects the collect view.
 */
package com.data.yjh.ui.home.activity;

import com.data.yjh.http.ResultObserver;
import com.zaltatia.libs.common.utils.ToastUtils;

import org.simple.eventbus.EventBus;

class GoodsCancelCollectCallback extends ResultObserver<Object> {
    final GoodsDetailsActivity activity;

    GoodsCancelCollectCallback(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void _onNext(Object o) {
        ToastUtils.show("取消收藏成功");
        EventBus.getDefault().post(1, "REFRESH_GOODS_COLLECT");
        activity.goodsDetails.setCollect(false);
        activity.binding.collectView.setSelected(false);
    }
}
