/*
 * Anchored popup that offers three balance filters (all, income and spending) and reports the
 * choice to a listener the caller supplies. Each row's click calls its listener method first and
 * then dismisses the popup, so the caller reacts while the popup is still showing.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.AttachPopupView;

public class BalancePaymentPop extends AttachPopupView {

    /**
     * Callback for the three rows; exactly one method runs per tap.
     */
    public interface BalanceFilterListener{
        void onAll();
        void onIncome();
        void onSpending();
    }

    BalanceFilterListener listener;
    public BalancePaymentPop(Context context,BalanceFilterListener listener) {
        super(context);
        this.listener=listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_balance_payment;
    }

    @Override
    protected int getMaxWidth() {
        // Caps the width at 70% of the screen, e.g. 756 px on a 1080 px screen.
        return (int) (ScreenUtils.getScreenWidth()*0.7);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.all_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAll();
                dismiss();
            }
        });

        findViewById(R.id.income_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onIncome();
                dismiss();
            }
        });

        findViewById(R.id.spending_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSpending();
                dismiss();
            }
        });
    }
}
