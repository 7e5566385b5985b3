/*
 * Centered payment-success dialog with a message and two buttons. back_tv calls onLeft and
 * detail_tv calls onRight on the PaySuccessListener, each before dismissing. The message is set
 * last in onCreate, after both listeners are wired.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.CenterPopupView;

public class PaySuccessPop extends CenterPopupView {
    public PaySuccessPop(Context context, String message, PaySuccessListener listener) {
        super(context);
        this.listener=listener;
        this.message=message;
    }


    PaySuccessListener listener;
    String message;

    /**
     * Left and right match the two buttons back_tv and detail_tv; there is one call per tap.
     */
    public interface PaySuccessListener{
        void onLeft();
        void onRight();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_pay_success;
    }

    @Override
    protected int getMaxWidth() {
        // Caps the width at 70% of screen width, e.g. 756 px on a 1080 px screen.
        return (int) (ScreenUtils.getScreenWidth()*0.7);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeft();
                dismiss();
            }
        });
        findViewById(R.id.detail_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRight();
                dismiss();
            }
        });

        TextView messageTextView=findViewById(R.id.message);

        messageTextView.setText(message);
    }
}
