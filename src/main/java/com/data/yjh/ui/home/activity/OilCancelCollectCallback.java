/*
 * Runs on a successful uncollect request from OilGoodsDetailsActivity: shows a toast, marks the
 * goods as not collected and unselects the collect view, without posting any event.
 */
package com.data.yjh.ui.home.activity;

import com.data.yjh.http.ResultObserver;
import com.zaltatia.libs.common.utils.ToastUtils;

class OilCancelCollectCallback extends ResultObserver<Object> {
    final OilGoodsDetailsActivity activity;

    OilCancelCollectCallback(OilGoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void _onNext(Object dataMessage) {
        ToastUtils.show("取消收藏成功");
        activity.goodsDetails.setCollect(false);
        activity.binding.collectView.setSelected(false);
    }
}
