package com.data.yjh.entity;

import java.util.List;

/**
 * One page of goods. The fields are public because the screens read and change them directly
 * (for example list.add(0, header) puts a header item in front of the first page).
 */
public class HomeGoodsEntity {
    public List<ListEntity> list;

    /**
     * One goods tile. typePage 1 marks the header item the screens make themselves; goods from the
     * server carry 0.
     */
    public static class ListEntity {
        public int id;
        public String name;
        public String pic;
        public double price;
        public int typePage;
    }
}
