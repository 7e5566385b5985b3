package com.zaltatia.libs.core.framework.pay.listener;

/**
 * The outcome of a payment, with the payment service's message (which may be null).
 */
public interface IPaySuccessListener {
    void paySuccess(String msg);

    void payFail(String msg);
}
