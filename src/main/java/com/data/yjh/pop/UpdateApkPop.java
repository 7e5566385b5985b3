/*
 * Centered update dialog that shows a version label and release notes; the confirm button hands
 * apkUrl back to the caller through ConfirmCallback. closeButtonMode decides whether the user can
 * leave. With 0, the close icon is shown and confirming dismisses the dialog. With any other
 * value, the icon is hidden and the dialog stays up after confirming.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.zaltatia.libs.baselib.widget.view.RadiusTextView;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 版本更新弹框
 */
public class UpdateApkPop extends CenterPopupView {

    RadiusTextView confirmButton;
    RadiusTextView versionButton;
    ConfirmCallback callback;
    TextView messageView;
    String apkUrl;
    String updateMessage;
    String version;
    /**
     * 0 means the dialog can be dismissed; any non-zero value hides the close icon and keeps the
     * dialog open after confirm.
     */
    int closeButtonMode;

    public UpdateApkPop(Context context, String version, String apkUrl, String updateMessage, int closeButtonMode, ConfirmCallback callback) {
        super(context);
        this.version = version;
        this.apkUrl = apkUrl;
        this.updateMessage = updateMessage;
        this.callback = callback;
        this.closeButtonMode = closeButtonMode;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_update_apk;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    @Override
    protected void onCreate() {
        super.onCreate();


        // The listener is attached even when the icon is hidden later; a GONE view receives no
        // taps.
        findViewById(R.id.iv_close).setOnClickListener(clickedView -> {
            dismiss();
        });

        versionButton = findViewById(R.id.rb_version);
        confirmButton = findViewById(R.id.rb_confirm);
        messageView = findViewById(R.id.tv_content);
        messageView.setText(updateMessage);
        // Adds a "v" prefix; for example, version "1.2.3" is shown as "v1.2.3".
        versionButton.setText(String.format("v%s",version));
        View close = findViewById(R.id.iv_close);
        if(closeButtonMode == 0){
            close .setVisibility(View.VISIBLE);
        }else {
            close .setVisibility(View.GONE);
        }

        confirmButton.setOnClickListener(clickedView -> {
            // The callback runs first; the dialog then closes only in mode 0.
            callback.onClickConfim(apkUrl);
            if(closeButtonMode == 0){
                dismiss();
            }
        });

    }


    public interface ConfirmCallback {

        void onClickConfim(String apkUrl);
    }


}
