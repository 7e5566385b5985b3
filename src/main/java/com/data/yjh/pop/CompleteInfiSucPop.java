/*
 * Centered success dialog that shows a styled message with one confirm button. Confirm calls the
 * DismissListener, then posts the integer 1 on the default EventBus under the tag
 * ADD_UNICOM_NEW_USER_SUC, then dismisses, in that order.
 */
package com.data.yjh.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.CenterPopupView;

import org.simple.eventbus.EventBus;

@SuppressLint("ViewConstructor")
public class CompleteInfiSucPop extends CenterPopupView {
    /**
     * A SpannableStringBuilder keeps the caller's spans when set on message_tv.
     */
    SpannableStringBuilder message;
    DismissListener listener;
    public CompleteInfiSucPop(Context context,String title, SpannableStringBuilder message,DismissListener listener,int type) {
        super(context);
        this.message=message;
        this.listener=listener;
    }

    public interface DismissListener{
        void onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_complete_infi_suc;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth()*0.8);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView messageTextView=findViewById(R.id.message_tv);
        messageTextView.setText(message);
        findViewById(R.id.confirm_tv).setOnClickListener(v->{
            // The listener must be non-null; it runs before the event is posted.
            listener.onDismiss();
            EventBus.getDefault().post(1, "ADD_UNICOM_NEW_USER_SUC");
            dismiss();
        });
    }
}
