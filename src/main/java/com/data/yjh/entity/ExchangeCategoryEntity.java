package com.data.yjh.entity;

import java.util.List;

/**
 * An exchange-zone category (id, name), or the two tag rows of one category (one, two), which
 * the screens read as fields.
 */
public class ExchangeCategoryEntity {
    public int id;
    public String name;
    public List<String> one;
    public List<String> two;
}
