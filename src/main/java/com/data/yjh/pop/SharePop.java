/*
 * Bottom sheet that sends a given bitmap to one of two share targets or writes it to external
 * storage as a JPEG. The constructor keeps the bitmap and the context. onCreate wires three click
 * streams, each limited to one accepted tap per second. Two of them go through shareTo and one
 * through saveBitmap2file. shareTo casts the stored context to Activity, so the popup must be
 * built with an Activity context. Share outcomes arrive later in shareListener, which only shows
 * toasts and logs errors.
 */
package com.data.yjh.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.data.yjh.R;
import com.zaltatia.libs.common.utils.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import com.jakewharton.rxbinding3.view.RxView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 分享图片的底部弹框
 */
public class SharePop extends BottomPopupView {


    Context activityContext;
    Bitmap bitmap;
    /**
     * Target folder under the external storage root. It ends in a slash so a file name can be
     * appended directly, and it is computed once when the popup is constructed.
     */
    private final String saveDirectory = Environment.getExternalStorageDirectory().getPath() + "/YJH_CODE/";


    public SharePop(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        this.activityContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_share;
    }

    @Override
    protected int getMaxWidth() {
        // Full window width, so the sheet spans the screen.
        return XPopupUtils.getWindowWidth(getContext());
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 80% of window height; for example, a 1600 px window gives 1280.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8);
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        /**
         * 分享给朋友
         */
        RxView.clicks(findViewById(R.id.tv_wechat_friend)).throttleFirst(1, TimeUnit.SECONDS).subscribe(u -> {
            // throttleFirst accepts one tap and drops any further taps in the next second, so a
            // quick double tap starts only one share.
            shareTo(SHARE_MEDIA.WEIXIN);
        });

        /**
         *分享到朋友圈
         */
        RxView.clicks(findViewById(R.id.tv_wechat_moment)).throttleFirst(1, TimeUnit.SECONDS).subscribe(u -> {
            shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
        });


        /**
         *下载到本地
         */
        RxView.clicks(findViewById(R.id.tv_download)).throttleFirst(1, TimeUnit.SECONDS).subscribe(u -> {
            // Saves the bitmap passed at construction; the popup closes only when the write
            // succeeds.
            saveBitmap2file(bitmap, activityContext);
        });
    }


    private void shareTo(SHARE_MEDIA shareMedia) {
        // The sheet is dismissed before sharing starts, so it is gone whatever the share result.
        dismiss();
        UMImage image = new UMImage((Activity) activityContext, bitmap);//bitmap文件
        // The image object is used as its own thumbnail.
        image.setThumb(image);

        new ShareAction((Activity) activityContext).setPlatform(shareMedia).withMedia(image)
                .setCallback(shareListener).share();
    }

    /**
     * Both share targets use this listener. onStart does nothing, the other three callbacks show a
     * toast, and onError also logs the throwable.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.show(share_media + "分享失败");
            LogUtils.e(">>>  " + throwable.toString());
            LogUtils.e(">>>  " + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.show("分享取消");
        }
    };


    /*
     * 保存图片
     */
    public void saveBitmap2file(Bitmap bmp, Context context) {
        // A random UUID name gives each save a new file instead of overwriting an earlier one.
        String filename = newUniqueId() + ".JPEG";

        // The file is written only when external storage is mounted. Otherwise, or when writing
        // fails, a failure toast is shown and the popup stays open.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File file = new File(saveDirectory + filename);
            try {
                // Because the name is new, the file normally does not exist yet; mkdirs creates
                // any missing parent folders on the first save.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                // Quality 100 is the highest JPEG quality setting.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "保存失败！", Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            Intent scanIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.parse("file://" + saveDirectory + filename));
            context.sendBroadcast(scanIntent);
            ToastUtils.show("保存成功");
            // This is the only dismiss in the save path, reached after a successful write.
            dismiss();
        } else {
            Toast.makeText(context, "保存失败！", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private static String newUniqueId() {
        return UUID.randomUUID().toString();
    }

}
