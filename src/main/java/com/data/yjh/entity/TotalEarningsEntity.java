/*
 * Holds five earnings figures as doubles behind plain getters and setters. allEarnings is stored
 * on its own rather than computed, so nothing here ensures it equals memberEarnings plus
 * otherEarnings plus refuelEarnings plus shopEarnings. Whatever a caller sets is kept as given,
 * and unset fields read 0.0.
 */
package com.data.yjh.entity;

public final class TotalEarningsEntity {
    private double allEarnings;

    private double memberEarnings;

    private double otherEarnings;

    private double refuelEarnings;

    private double shopEarnings;

    public final double getAllEarnings() {
        return allEarnings;
    }

    public final double getMemberEarnings() {
        return memberEarnings;
    }

    public final double getOtherEarnings() {
        return otherEarnings;
    }

    public final double getRefuelEarnings() {
        return refuelEarnings;
    }

    public final double getShopEarnings() {
        return shopEarnings;
    }

    public final void setAllEarnings(double allEarnings) {
        this.allEarnings = allEarnings;
    }

    public final void setMemberEarnings(double memberEarnings) {
        this.memberEarnings = memberEarnings;
    }

    public final void setOtherEarnings(double otherEarnings) {
        this.otherEarnings = otherEarnings;
    }

    public final void setRefuelEarnings(double refuelEarnings) {
        this.refuelEarnings = refuelEarnings;
    }

    public final void setShopEarnings(double shopEarnings) {
        this.shopEarnings = shopEarnings;
    }
}
