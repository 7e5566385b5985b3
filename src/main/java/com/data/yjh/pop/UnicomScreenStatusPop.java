/*
 * Popup attached to an anchor view that offers four status filters. Each option passes a fixed
 * status string to StatusCallback and then closes the popup.
 */
package com.data.yjh.pop;

import android.content.Context;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.AttachPopupView;

/**
 * 附着点选弹窗
 */
public class UnicomScreenStatusPop extends AttachPopupView {

    StatusCallback statusCallback;


    /**
     * Receives the chosen filter string; the "all" option sends an empty string.
     */
    public interface StatusCallback {

        void onStatus(String status);
    }

    public UnicomScreenStatusPop(Context context, StatusCallback statusCallback) {
        super(context);
        this.statusCallback = statusCallback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_house_type;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth() * 0.7);
    }

    @Override
    protected void onCreate() {
        super.onCreate();


        findViewById(R.id.tv_all).setOnClickListener(view -> {
            // Sends an empty string rather than null for "all".
            statusCallback.onStatus("");
            dismiss();
        });


        findViewById(R.id.tv_use).setOnClickListener(view -> {
            statusCallback.onStatus("USE");
            dismiss();
        });


        findViewById(R.id.tv_receive).setOnClickListener(view -> {
            statusCallback.onStatus("RECEIVE");
            dismiss();
        });


        findViewById(R.id.tv_end).setOnClickListener(view -> {
            // The tv_end entry maps to "INITIATE", not to a value named after its id.
            statusCallback.onStatus("INITIATE");
            dismiss();
        });
    }
}
