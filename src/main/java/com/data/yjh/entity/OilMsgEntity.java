package com.data.yjh.entity;

/**
 * The oil service's answer to a droplet query (the whole body, no BaseEntity around it): status 0
 * with data, or 1301 when the user has not authorised the merchant yet (then data is null).
 */
public class OilMsgEntity {
    public int status;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String drib;
    }
}
