/*
 * Holds a single withdrawal ratio as a double; nothing checks or limits its range.
 */
package com.data.yjh.entity;

public final class WalletConfigEntity {
    private double withdrawRatio;

    public final double getWithdrawRatio() {
        return withdrawRatio;
    }

    public final void setWithdrawRatio(double withdrawRatio) {
        this.withdrawRatio = withdrawRatio;
    }
}
