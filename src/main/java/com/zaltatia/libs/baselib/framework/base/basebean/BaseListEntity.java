package com.zaltatia.libs.baselib.framework.base.basebean;

import java.util.List;

/**
 * One page of a paged list: the items of this page and the number of items over all pages, so a
 * list is complete once it holds total items.
 */
public class BaseListEntity<T> {
    public List<T> list;
    public int total;
}
