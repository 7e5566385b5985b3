/*
 * Centered popup with two cart actions, collect and delete, that forwards the tapped action to a
 * CartChooseListener and then closes. The listener must be non-null, since each click calls it
 * before dismiss.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CartChoosePop extends CenterPopupView {


    public interface CartChooseListener{
        void onCollect();
        void onDelete();
    }

    CartChooseListener listener;
    public CartChoosePop(Context context,CartChooseListener listener) {
        super(context);

        this.listener=listener;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_cart_choose;
    }

    @Override
    protected int getMaxWidth() {
        // Caps the width at 70% of screen width, e.g. 756 px for 1080 px.
        return (int) (ScreenUtils.getScreenWidth()*0.7);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.collect_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so the caller acts while the popup is still
                // open.
                listener.onCollect();
                dismiss();
            }
        });

        findViewById(R.id.delete_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete();
                dismiss();
            }
        });

    }
}
