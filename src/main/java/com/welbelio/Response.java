package com.welbelio;

/**
 * What a Converter returns. No code reads a member of it.
 */
public class Response {
}
