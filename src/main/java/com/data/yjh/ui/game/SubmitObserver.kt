/*
 * Shows a success toast asking the user to await system review whenever an observed submit
 * succeeds.
 */
package com.data.yjh.ui.game

import com.data.yjh.http.ResultObserver
import com.zaltatia.libs.common.utils.ToastUtils

class SubmitObserver : ResultObserver<Any>() {
    override fun _onNext(entity: Any) {
        ToastUtils.show("提交成功，请耐心等待系统审核～")
    }
}
