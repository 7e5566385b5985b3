/*
 * Supplies BaseEncoder's encode step by handing the array to ByteUtils.encode.
 */
package com.welbelio;

public final class ByteEncoder extends BaseEncoder {
    @Override
    protected final byte[] encode(byte[] data) {
        return ByteUtils.encode(data);
    }
}
