/*
 * Centered dialog that shows a QR code for a channel link, with a title chosen by channel type. A
 * long press opens SharePop with a snapshot of the code area. The link is built from
 * ApiConfig.baseUrl and superiorId. The QR bitmap is encoded on an I/O thread and set on the image
 * view on the main thread.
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
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.data.yjh.R;
import com.data.yjh.http.ApiConfig;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 二维码弹框
 */
public class UnicomQrCodePop extends CenterPopupView {

    TextView titleView ;
    TextView descView;
    LinearLayout  qrContainer;
    ImageView  qrImage;
    /**
     * Any value other than 0 is treated like 1, both for the title and for the choice of link.
     */
    int channelType = 0;
    // 0 主渠道   1 子渠道
    String superiorId ;
    String description;
    Context hostContext;


    public UnicomQrCodePop(Context context, int channelType ,String superiorId, String description) {
        super(context);
        this.superiorId = superiorId;
        this.hostContext = context;
        this.channelType= channelType;
        this.description= description;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_custome_code;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }

    @Override
    protected void onCreate() {
        super.onCreate();


        qrImage = findViewById(R.id.iv_qr_code);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_content);
        qrContainer = findViewById(R.id.ll_qr_code);

        // view2Bitmap captures the whole container, so the shared or saved image holds everything
        // drawn in it, not just the QR bitmap. Returning false leaves the long press unconsumed.
        qrContainer.setOnLongClickListener(v -> {
            new XPopup.Builder(hostContext)
                    .asCustom(new SharePop(hostContext, ImageUtils.view2Bitmap(qrContainer)))
                    .show();
            return false;
        });


        /**
         *关闭弹窗
         */
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        titleView.setText(channelType == 0 ? "主渠道" : "子渠道");
        descView.setText(description);

        LogUtils.e(">>" +  ApiConfig.baseUrl + "portal/home/index?jump=Unicom&superiorId="+superiorId);

        Observable
                .<Bitmap>create(emitter -> {
                    // For example, superiorId "42" with channelType 0 encodes baseUrl +
                    // "portal/home/index?jump=Unicom&superiorId=42"; any other type encodes
                    // baseUrl + "portal/home/index?salesId=42". The code is sized to 190 dp
                    // converted to pixels.
                    emitter.onNext(QRCodeEncoder.syncEncodeQRCode(
                            channelType == 0 ?  ApiConfig.baseUrl + "portal/home/index?jump=Unicom&superiorId="+superiorId : ApiConfig.baseUrl + "portal/home/index?salesId="+superiorId,
                            BGAQRCodeUtil.dp2px(hostContext, 190)));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> qrImage.setImageBitmap(bitmap));

    }


}
