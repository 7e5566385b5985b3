/*
 * On a successful cancel, shows a toast and posts REFRESH_ORDER, so subscribed order lists such as
 * OrderListFragment reload from page one.
 */
package com.data.yjh.ui.mine.activity.order.orderlist

import com.data.yjh.http.ResultObserver
import com.zaltatia.libs.common.utils.ToastUtils
import org.simple.eventbus.EventBus

class CancelOrderSubscriber : ResultObserver<Any?>() {
    override fun _onNext(result: Any?) {
        ToastUtils.show("取消成功")
        EventBus.getDefault().post(1, "REFRESH_ORDER")
    }
}
