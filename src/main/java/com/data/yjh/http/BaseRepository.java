package com.data.yjh.http;

import com.data.yjh.tools.AppPreferences;
import com.zaltatia.libs.CustomAppication;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Unwraps the backend's envelope for the repositories: code 200 hands on data, any other code
 * fails with the server's message, and 401 (the session has expired) also drops the stored
 * session, so the next start asks the user to sign in again. The request runs on the io
 * scheduler and the answer arrives on the main thread.
 */
public class BaseRepository {
    public static final int SUCCESS = 200;
    public static final int TOKEN_EXPIRED = 401;

    /**
     * A data-less success (null data) completes without an item.
     */
    protected <T> Observable<T> handleResponse(Observable<BaseEntity<T>> observable) {
        return observable
                .flatMap(entity -> {
                    if (entity.code == SUCCESS) {
                        return entity.data == null ? Observable.<T>empty() : Observable.just(entity.data);
                    }
                    if (entity.code == TOKEN_EXPIRED) {
                        AppPreferences.getInstence(CustomAppication.appContext).putSeesionId("");
                    }
                    return Observable.<T>error(new ApiException(entity.code, entity.msg));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A refusal by the backend: its code and the message to show the user.
     */
    public static class ApiException extends RuntimeException {
        public final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
