/*
 * Declares one operation that maps a Request to a Response.
 */
package com.welbelio;

public interface Converter {
    Response convert(Request request);
}
