/*
 * Builds a bottom popup holding a share card: a title, an avatar, a picture and a QR code that
 * points to a portal page tagged with the superior ID. onCreate sizes the card, loads its content
 * and wires the WeChat buttons. Each share button closes the popup, captures cardView as a bitmap
 * and sends it through ShareAction, and shareListener reports the outcome. saveBitmap2file
 * separately writes a bitmap as a JPEG under an external-storage folder and asks the media scanner
 * to index it.
 */
package com.data.yjh.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.data.yjh.R;
import com.data.yjh.http.ApiConfig;
import com.data.yjh.tools.ImageLoader;
import com.zaltatia.libs.common.utils.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class VipSharePop extends BottomPopupView {

    /**
     * These views are looked up in onCreate and are null until the popup's layout has been
     * inflated.
     */
    ImageView rectImage, qrCodeImage, avatarImage;
    TextView titleText;
    CardView cardView;

    String title, superiorId, avatarUrl, rectImageUrl;

    Context context;

    /**
     * The context is also kept in its own field because shareTo casts it to Activity, so callers
     * must pass an Activity for sharing to work.
     */
    public VipSharePop(@NonNull Context context, String title, String superiorId, String avatarUrl, String rectImageUrl) {
        super(context);

        this.title = title;
        this.superiorId = superiorId;
        this.avatarUrl = avatarUrl;
        this.rectImageUrl = rectImageUrl;

        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_vip_share;
    }

    /**
     * The max height and width are the full window size, so XPopup does not clamp the popup below
     * the window.
     */
    @Override
    protected int getMaxHeight() {
        return XPopupUtils.getWindowHeight(getContext());
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(getContext());
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        rectImage = findViewById(R.id.imgRect);
        qrCodeImage = findViewById(R.id.imgQrCode);
        avatarImage = findViewById(R.id.imgHead);
        titleText = findViewById(R.id.textTitle);

        cardView = findViewById(R.id.cardView);

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The card gets a fixed width of 70% of the screen, centred. For example, a 1080 px screen
        // gives (int)(1080 * 0.70) = 756 px.
        linearParams.width = (int) (ScreenUtils.getScreenWidth() * 0.70);

        linearParams.gravity = Gravity.CENTER;
        cardView.setLayoutParams(linearParams);

        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // starts a single share.
        RxView.clicks(findViewById(R.id.llWeChat)).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> shareTo(SHARE_MEDIA.WEIXIN));
        RxView.clicks(findViewById(R.id.llWeChatCircle)).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> shareTo(SHARE_MEDIA.WEIXIN_CIRCLE));

        ImageLoader.loadCardRoundImg(context, avatarUrl, avatarImage);
        ImageLoader.loadRectImg(context, rectImageUrl, rectImage);

        titleText.setText(new SpanUtils().append(title).create());


        // The QR bitmap is encoded on the io scheduler and delivered on the main thread, which is
        // the only thread allowed to touch qrCodeImage. Its side is 100 dp converted to pixels for
        // this context.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                emitter.onNext(QRCodeEncoder.syncEncodeQRCode(ApiConfig.BASE_URL + "portal/home/index?superiorId=" + superiorId, BGAQRCodeUtil.dp2px(context, 100F)));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        qrCodeImage.setImageBitmap(bitmap);
                    }
                });

    }


    /**
     * This listener is shared by both share buttons. Only a result, an error or a cancel shows a
     * toast; the start callback does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功");
        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The platform name goes into the toast, and the throwable is logged twice: once as
            // its toString and once as its message.
            ToastUtils.show(platform + "分享失败");

            LogUtils.e(">>>  " + t.toString());
            LogUtils.e(">>>  " + t.getMessage());
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("分享取消");
        }
    };


    /**
     * The popup is dismissed first, and then cardView is rendered to a bitmap. The shared image
     * therefore shows whatever the card currently holds, including the QR code only if its async
     * encoding has already finished.
     */
    private void shareTo(SHARE_MEDIA shareMedia) {
        dismiss();
        UMImage image = new UMImage((Activity) context, ImageUtils.view2Bitmap(cardView));//分享图片
        // The same UMImage serves as its own thumbnail, so no separate scaled image is built.
        image.setThumb(image);
        new ShareAction((Activity) context).setPlatform(shareMedia)
                .withMedia(image)
                .setCallback(shareListener).share();
    }


    /**
     * The folder is resolved once, when the popup is constructed, from the external storage root.
     */
    private final String saveDir = Environment.getExternalStorageDirectory().getPath() + "/YJH_CODE/";

    /**
     * 保存位图到本地
     */
    public void saveBitmap2file(Bitmap bitmap, Context context) {

        // A random UUID name means repeated saves never overwrite an earlier file.
        String fileName = generateUuid() + ".JPEG";

        // Writing is attempted only when external storage reports MEDIA_MOUNTED. In any other
        // state, the method only shows a failure toast.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            File file = new File(saveDir + fileName);
            try {
                if (!file.exists()) {
                    // Missing parent folders are created before the file itself, because
                    // createNewFile fails if its directory does not exist.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream stream = new FileOutputStream(file);
                // JPEG quality 100 keeps the most detail, at the cost of a larger file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "保存失败！", Toast.LENGTH_SHORT).show();
                // An IOException returns early, so neither the scan broadcast nor the dismiss
                // happens after a failed write.
                return;
            }
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + saveDir + fileName)));
            ToastUtils.show("保存成功");
            dismiss();

        } else {
            Toast.makeText(context, "保存失败！", Toast.LENGTH_SHORT).show();
        }
    }

    private static String generateUuid() {
        return UUID.randomUUID().toString();
    }


}
