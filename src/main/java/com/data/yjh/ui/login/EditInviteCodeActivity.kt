/*
 * Binds the account behind a launch token to a superior account whose id is read from a QR code.
 * The code can be scanned live by the embedded zbarview or decoded from one gallery image picked
 * through PictureSelector. The camera preview runs between onStart and onStop, and the view is
 * destroyed in onDestroy. Decoded text from either source arrives in onScanQRCodeSuccess. That
 * method extracts the superiorId query parameter and posts it with the token. On success it stores
 * the token as the session and restarts the main screen. The scan icon instead opens ScanActivity,
 * asking for camera permission first when needed.
 */
package com.data.yjh.ui.login

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder
import com.blankj.utilcode.util.LogUtils
import com.data.yjh.MainActivity
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.tools.AppPreferences
import com.data.yjh.tools.ImageEngineFactory
import com.zaltatia.libs.common.framework.base.permission.PermissionCallback
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseActivty
import com.zaltatia.libs.baselib.framework.tools.AppManager
import com.selnovia.mll.newbase.NewBaseActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import kotlinx.android.synthetic.main.activity_edit_invite_code.*

class EditInviteCodeActivity : NewBaseActivity(), QRCodeView.Delegate {

    companion object {
        @JvmStatic
        fun start(context: Context, token:String) {
            // Only the token extra is passed; everything else on this screen comes from user
            // actions.
            var intent = Intent(context, EditInviteCodeActivity::class.java)
                    .putExtra("token", token)
            context.startActivity(intent)
        }
    }

    var token:String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_invite_code
    }

    override fun initDatas() {
        // Stored so the scan paths can forward it to ScanActivity and send it with the binding
        // request.
        token = "${intent.getStringExtra("token")}"
    }

    override fun initView() {
        // The !! assertion means the base class must already have created titleBar when initView
        // runs, or this line throws.
        titleBar!!.setTitleMainText("").setBackgroundColor(resources.getColor(R.color.F1584A))
        iv_scan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // The permission is checked against the top activity from AppManager. When it is
                // missing, a confirm dialog explains why before any system prompt appears.
                // Cancelling goes to NoopCancelListener, so nothing is requested or opened.
                if (ContextCompat.checkSelfPermission(AppManager.getInstance().getTopActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    XPopup.Builder(mContext).asConfirm("提示", "为了能正常使用请同意相机权限\n否则将无法正常扫描二维码！",
                            "取消", "确认", object : OnConfirmListener {
                        override fun onConfirm() {
                            BaseActivty.requestPresmision(object : PermissionCallback {
                                override fun permissionDenied(deniedPermissions: MutableList<String>) {
                                    ToastUtils.showLongToast("拒绝了相机权限，无法正常扫描二维码，请重试或者前往设置打开权限后再试")
                                }

                                override fun permissionSuccess() {

                                    // ScanActivity opens only once the camera grant comes back, so
                                    // it is never started without the permission.
                                    ScanActivity.start(mContext, token)
                                }
                            }, Manifest.permission.CAMERA)
                        }
                    }, NoopCancelListener, false).show()
                } else {
                    ScanActivity.start(mContext, token)
                }
            }

        })
        // Registers this activity to receive decode results, camera errors and brightness changes
        // from zbarview, for both live scans and gallery images.
        zbarview.setDelegate(this)
        tv_choose_pic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Both storage permissions are requested on every tap, and the gallery opens only
                // from the success callback.
                BaseActivty.requestPresmision(object : PermissionCallback {
                    override fun permissionDenied(deniedPermissions: MutableList<String>) {
                        ToastUtils.showLongToast("拒绝了读写内存权限，无法打开相册，请重试或者前往设置打开权限后再试")
                    }

                    override fun permissionSuccess() {
                        // The 1 is passed straight to selectionMode in openPictureSelector.
                        openPictureSelector(1)
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

            }

        })
    }

    override fun loadData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled. Request code CHOOSE_REQUEST matches the one given to forResult
        // in openPictureSelector.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val result: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    // Only the first picked item is used. Its decode result comes back through the
                    // same delegate callbacks as a live scan.
                    val imagePath = result.get(0).path
                    LogUtils.e(">>>> ${imagePath}")
                    Thread { QRCodeDecoder.syncDecodeQRCode(imagePath)?.let { runOnUiThread { onScanQRCodeSuccess(it) } } }.start()
                }
            }
        }
    }

    fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // Appends the darkness hint to the scan box tip at most once and cuts it off again when
        // light returns. For example, tip "X" becomes "X" + hint when dark, and substring up to
        // indexOf(hint) restores "X" when bright. The contains checks keep repeated callbacks from
        // stacking or cutting twice.
        var tipText = zbarview.getScanBoxView().getTipText()
        var ambientBrightnessTip = "\n" + "环境过暗，请打开闪光灯"
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                zbarview.getScanBoxView().setTipText(tipText + ambientBrightnessTip)
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip))
                zbarview.getScanBoxView().setTipText(tipText)
            }
        }
    }

    override fun onDestroy() {
        // The scanner view is torn down before the base class finishes destroying the activity.
        zbarview.onDestroy()
        super.onDestroy()
    }

    override fun onScanQRCodeOpenCameraError() {
    }

    override fun onScanQRCodeSuccess(result: String) {
        LogUtils.e(">>> $result")
        // The QR text is treated as a URL-style string, and only its superiorId parameter is used.
        val map = parseQueryParams(result)
        var superiorId = map.get("superiorId")
        if (superiorId == null) {
            ToastUtils.show("无效的二维码")
            return
        }
        // The string template turns the looked-up value into text for the request, sent with the
        // "Bearer" prefix and the launch token.
        RemoteRepository.getInstance().bindSuperId("$superiorId", "Bearer  $token")
                .compose(bindToLifecycle())
                .safeSubscribe(object : ResultObserver<LoginInfoEntity>() {
                    override fun _onNext(entity: LoginInfoEntity?) {
                        ToastUtils.show("绑定成功")
                        // The launch token becomes the session id. Any running MainActivity is
                        // killed first, so the freshly started one is the only instance.
                        AppPreferences.getInstence(mContext).putSeesionId(token)
                        AppManager.getInstance().killActivity(MainActivity::class.java)
                        MainActivity.start(mContext)
                    }
                })
    }


    // Takes everything after the first "?" (the whole string when there is none, since -1 + 1 =
    // 0), splits it on "&", then splits each piece on "=". A key with no "=" maps to "". A later
    // duplicate key overwrites an earlier one. Only the text between the first and second "=" is
    // kept. For example, "p?superiorId=12&x&k=a=b" gives superiorId=12, x="" and k=a. No URL
    // decoding is applied.
    private fun parseQueryParams(url: String): HashMap<String, String> {
        var query = url.substring(url.indexOf("?") + 1)
        val params = query.split("&".toRegex())
        val map = HashMap<String, String>()
        for (param in params) {
            val arr: Array<String> = param.split("=".toRegex()).toTypedArray()
            if (arr.size == 1) {
                map[arr[0]] = ""
            } else {
                map[arr[0]] = arr[1]
            }
        }
        return map
    }

    override fun onStart() {
        super.onStart()
        // The camera must be running before spotting starts. Restarting here in onStart also
        // resumes scanning whenever the screen comes back into view.
        zbarview.startCamera()
        zbarview.startSpotAndShowRect()
    }

    override fun onStop() {
        // Releases the camera opened in onStart so it is not held while the activity is hidden.
        zbarview.stopCamera()
        super.onStop()
    }

    private fun openPictureSelector(chooseMode: Int) {
        // Opens the image gallery with at most one selection, compression on and portrait
        // orientation. The result returns to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(ImageEngineFactory.createGlideEngine())
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .isWithVideoImage(true)// 图片和视频是否可以同选
                .maxSelectNum(1)// 最大图片选择数量
                .maxVideoSelectNum(1) // 视频最大选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)
                .selectionMode(chooseMode)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量
                .synOrAsy(true)//同步true或异步false 压缩
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置竖屏或横屏
                .isOriginalImageControl(false)// 是否显示原图控制按钮
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }
}
