package com.data.yjh.http;

import com.zaltatia.libs.common.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observes one request: the answer goes to _onNext, any failure to _onError as a message. The
 * default _onError shows the message; the screens' no-network handling knows the three network
 * messages "未连接网络", "连接超时" and "网络错误".
 */
public abstract class BaseSubscriber<T> implements Observer<T> {

    public abstract void _onNext(T t);

    public void _onError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof BaseRepository.ApiException) {
            _onError(e.getMessage());
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            _onError("未连接网络");
        } else if (e instanceof SocketTimeoutException) {
            _onError("连接超时");
        } else {
            e.printStackTrace();
            _onError("网络错误");
        }
    }

    @Override
    public void onComplete() {
    }
}
