/*
 * Bottom sheet that shows the fixed content of its layout and closes when cancel_tv is tapped.
 */
package com.data.yjh.pop;

import android.content.Context;

import com.data.yjh.R;
import com.lxj.xpopup.core.BottomPopupView;

public class GoodsBaseSecurityPop extends BottomPopupView {
    public GoodsBaseSecurityPop(Context context) {
        super(context);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.bottompop_goods_base_security;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        // cancel_tv is the only view given a listener.
        findViewById(R.id.cancel_tv).setOnClickListener(v->{
            this.dismiss();
        });
    }

}
