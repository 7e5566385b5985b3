/*
 * Popup attached to an anchor view that offers three filter options: all, low and high. Each click
 * calls the matching listener method, marks that option as the only selected one and dismisses the
 * popup.
 */
package com.data.yjh.pop;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.AttachPopupView;

public class ScreenSearchPop extends AttachPopupView {

    public interface FilterListener {
        void onAll();
        void onLow();
        void onHigh();
    }

    /**
     * Called without a null check in every click handler, so it must be non-null.
     */
    FilterListener listener;

    public ScreenSearchPop(@NonNull Context context, FilterListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_money;
    }

    @Override
    protected int getMaxWidth() {
        // Allows the popup to be as wide as the whole screen.
        return ScreenUtils.getScreenWidth();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The listener is called before the selection state changes, and the selection is set
        // before dismiss.
        findViewById(R.id.allCheck).setOnClickListener(v -> {
            listener.onAll();
            findViewById(R.id.allCheck).setSelected(true);
            findViewById(R.id.middleCheck).setSelected(false);
            findViewById(R.id.highCheck).setSelected(false);
            dismiss();
        });

        findViewById(R.id.middleCheck).setOnClickListener(v -> {
            // The middleCheck view is mapped to onLow, not to a separate middle callback.
            listener.onLow();
            findViewById(R.id.allCheck).setSelected(false);
            findViewById(R.id.middleCheck).setSelected(true);
            findViewById(R.id.highCheck).setSelected(false);
            dismiss();
        });

        // highCheck maps to onHigh. Clearing the other two options keeps exactly one option
        // selected.
        findViewById(R.id.highCheck).setOnClickListener(v -> {
            listener.onHigh();
            findViewById(R.id.allCheck).setSelected(false);
            findViewById(R.id.middleCheck).setSelected(false);
            findViewById(R.id.highCheck).setSelected(true);
            dismiss();
        });
    }
}
