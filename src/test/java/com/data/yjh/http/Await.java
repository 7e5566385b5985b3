package com.data.yjh.http;

import android.os.Looper;

import io.reactivex.Observable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Subscribes the way the screens do (a BaseSubscriber) and runs the main looper until the answer
 * or the error message has arrived.
 */
final class Await<T> extends BaseSubscriber<T> {
    T value;
    String error;
    private boolean done;

    static <T> Await<T> on(Observable<T> observable) {
        Await<T> await = new Await<>();
        observable.safeSubscribe(await);
        long until = System.currentTimeMillis() + 10000;
        while (!await.done && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        if (!await.done) {
            throw new AssertionError("no answer from the backend stand-in");
        }
        return await;
    }

    @Override
    public void _onNext(T t) {
        value = t;
        done = true;
    }

    @Override
    public void _onError(String msg) {
        error = msg;
        done = true;
    }

    @Override
    public void onComplete() {
        done = true;
    }
}
