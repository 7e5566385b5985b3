package com.welbelio;

/**
 * The common base of the parameter writers. ParamWriter adds its static writeParams; nothing
 * else is shared, so this holds no members.
 */
public abstract class BaseParamWriter {
}
