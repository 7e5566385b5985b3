/*
 * Chains byte-array transformations: a filter may wrap an inner filter, and process runs the chain
 * innermost first, passing each result outward.
 */
package com.welbelio;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class ByteFilter {
    /**
     * Package-private and not final, so classes in this package can set it later; null marks the
     * innermost filter.
     */
    ByteFilter wrapped;

    /**
     * Leaves wrapped null, so process passes input straight to transform.
     */
    ByteFilter() {
    }

    ByteFilter(ByteFilter wrapped) {
        this.wrapped = wrapped;
    }

    protected abstract byte[] transform(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException;

    // The wrapped filter, if any, runs first; this filter transforms its output.
    public final byte[] process(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        // Read once into a local so the null check and the call see one filter.
        ByteFilter inner = this.wrapped;
        return transform(inner != null ? inner.process(data) : data);
    }
}
