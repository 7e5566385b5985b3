/*
 * Runs on a successful collect request from OilGoodsDetailsActivity: shows a toast, marks the
 * goods as collected and selects the collect view, without posting any event.
 */
package com.data.yjh.ui.home.activity;

import com.data.yjh.http.ResultObserver;
import com.zaltatia.libs.common.utils.ToastUtils;

class OilCollectCallback extends ResultObserver<Object> {
    final OilGoodsDetailsActivity activity;

    OilCollectCallback(OilGoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void _onNext(Object dataMessage) {
        ToastUtils.show("收藏成功");
        activity.goodsDetails.setCollect(true);
        activity.binding.collectView.setSelected(true);
    }
}
