/*
 * Shows a centered dialog with a code as text and as a QR image, and offers to share that image.
 * onCreate binds the views and sets the text. It then encodes a URL on an io thread:
 * ApiConfig.baseUrl, then a path chosen by type, then the code. The bitmap is put into qrImageView
 * on the main thread. A long press on the share row hands a bitmap snapshot of qrImageView to a
 * SharePop.
 */
package com.data.yjh.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.data.yjh.http.ApiConfig;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AdavertCodePop extends CenterPopupView {

    String code;
    ImageView qrImageView;
    LinearLayout shareLayout;
    Context context;
    TextView codeTextView;
    /**
     * Picks the QR link: 0 gives the jump=Unicom&superiorId= query, and any other value gives the
     * salesId= query.
     */
    int type=0;
    public AdavertCodePop(Context context,int type, String code,String description) {
        super(context);
        this.code = code;
        this.context=context;
        this.type=type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_advertcode;
    }

    @Override
    protected int getMaxWidth() {
        // Caps the width at 80% of the screen, e.g. 864 px on a 1080 px screen.
        return (int) (ScreenUtils.getScreenWidth()*0.8);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        qrImageView=findViewById(R.id.qr_iv);
        codeTextView=findViewById(R.id.code_tv);
        shareLayout=findViewById(R.id.share_ll);
        shareLayout.setOnLongClickListener(v -> {
            new XPopup.Builder(AdavertCodePop.this.context)
                    .asCustom(new SharePop(AdavertCodePop.this.context,ImageUtils.view2Bitmap(qrImageView)))
                    .show();
            // Returning false leaves the long press unconsumed.
            return false;
        });

        findViewById(R.id.back_iv).setOnClickListener(v -> {
            this.dismiss();
        });

        codeTextView.setText(code);
        // Example: type 0 and code A1 encode baseUrl + portal/home/index?jump=Unicom&superiorId=A1
        // at 190 dp converted to pixels. Encoding runs off the main thread, and only the image set
        // happens on it.
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            emitter.onNext(QRCodeEncoder.syncEncodeQRCode(
                    ApiConfig.baseUrl + (type==0?"portal/home/index?jump=Unicom&superiorId=":"portal/home/index?salesId=") + code,
                    BGAQRCodeUtil.dp2px(context, 190)));


        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> qrImageView.setImageBitmap(bitmap));
    }
}
