/*
 * Centered success dialog with one action: tapping the content text notifies the caller's
 * listener, posts an EventBus event and closes the popup, in that order.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.CenterPopupView;

import org.simple.eventbus.EventBus;

/**
 * 添加成功弹框
 */
public class UnicomAddSucPop extends CenterPopupView {



    /**
     * Called on that tap, before the event is posted and before the dialog is dismissed.
     */
    public interface DismissListener {
        void onDismiss();

    }


    DismissListener dismissListener;


    public UnicomAddSucPop(Context context, String mid,String count,DismissListener listener) {
        super(context);
        this.dismissListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_unicom_add_suc;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    @Override
    protected void onCreate() {
        super.onCreate();




        findViewById(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check is made, so the constructor must receive a non-null listener.
                dismissListener.onDismiss();
                // Posts the integer 1 under the tag "ADD_UNICOM_NEW_USER_SUC"; only subscribers
                // registered for that tag receive it.
                EventBus.getDefault()
                        .post(1, "ADD_UNICOM_NEW_USER_SUC");
                dismiss();
            }
        });
    }


}
