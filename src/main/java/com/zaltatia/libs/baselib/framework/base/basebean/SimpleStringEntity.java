package com.zaltatia.libs.baselib.framework.base.basebean;

/**
 * The payload of an upload answer; no caller reads a field of it.
 */
public class SimpleStringEntity {
}
