/*
 * Carries one int value, giveCouPon, which reads 0 until set.
 */
package com.data.yjh.entity;

public final class SignInfoEntity {
    private int giveCouPon;

    public final int getGiveCouPon() {
        return giveCouPon;
    }

    public final void setGiveCouPon(int giveCouPon) {
        this.giveCouPon = giveCouPon;
    }
}
