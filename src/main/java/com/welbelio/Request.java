package com.welbelio;

/**
 * What a Converter takes. No code reads a member of it.
 */
public class Request {
}
