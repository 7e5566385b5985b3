/*
 * Centered notice that shows the given address inside a fixed message, with only a cancel button
 * that closes it.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.lxj.xpopup.core.CenterPopupView;

public class ChangeAddressPop extends CenterPopupView {

    String address;
    public ChangeAddressPop(Context context,String address) {
        super(context);
        this.address=address;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_address_change;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth()*0.8);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView messageTextView=findViewById(R.id.message_tv);

        // The address is placed between 【 and 】; a null address prints as the text null through
        // string concatenation.
        messageTextView.setText("如需修改【"+this.address+"】" +"，需联系工作人员");

        findViewById(R.id.cancel_tv).setOnClickListener(v->{
            this.dismiss();
        });
    }
}
