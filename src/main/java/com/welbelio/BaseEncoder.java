package com.welbelio;

/**
 * A filter whose step is an encoding: transform hands the bytes to encode. Like any ByteFilter it
 * may wrap another filter, which then runs first.
 */
public abstract class BaseEncoder extends ByteFilter {

    protected BaseEncoder() {
    }

    protected BaseEncoder(ByteFilter wrapped) {
        super(wrapped);
    }

    protected abstract byte[] encode(byte[] data);

    @Override
    protected final byte[] transform(byte[] data) {
        return encode(data);
    }
}
