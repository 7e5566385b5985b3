/*
 * Pairs a name with a value in public, freely reassignable fields.
 */
package com.data.yjh.entity;

public class WeChatSignEntity {
    public String name;
    public String value;

    public WeChatSignEntity(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
