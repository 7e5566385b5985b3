package com.data.yjh.http;

/**
 * The same observer as BaseSubscriber under the name the other half of the screens use.
 */
public abstract class ResultObserver<T> extends BaseSubscriber<T> {
}
