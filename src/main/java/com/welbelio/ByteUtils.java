package com.welbelio;

import java.util.Base64;

public final class ByteUtils {

    private ByteUtils() {
    }

    /**
     * The code names the step only "encode", so the plainest bytes-to-bytes encoding was chosen:
     * standard Base64 with padding, giving the ASCII bytes of the encoded text.
     */
    public static byte[] encode(byte[] data) {
        return Base64.getEncoder().encode(data);
    }
}
