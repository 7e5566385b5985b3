package com.data.yjh.entity;

/**
 * The oil service's answer to a payment order (the whole body, no BaseEntity around it): status 0
 * with the service's order_id, else a message to show.
 */
public class OilOrderMsgEntity {
    public int status;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String order_id;
    }
}
