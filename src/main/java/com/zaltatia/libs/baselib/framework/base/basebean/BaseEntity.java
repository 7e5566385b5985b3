package com.zaltatia.libs.baselib.framework.base.basebean;

/**
 * The envelope of every backend answer: a status code, its message and the payload. A null data
 * field means the answer carries nothing (for the version check: no update is offered).
 */
public class BaseEntity<T> {
    public int code;
    public String msg;
    public T data;
}
