/*
 * Scans a QR code to bind the logged-in account to a superior. The token arrives as an intent
 * extra and is read in initDatas. The scanner view reports to this class as its delegate. The
 * camera runs between onStart and onStop, and the view is released in onDestroy. When a scan
 * succeeds, superiorId is read from the scanned text's query. bindSuperId is then sent with the
 * token. On success, the token becomes the session id and MainActivity is restarted.
 */
package com.data.yjh.ui.login

import android.content.Context
import android.content.Intent
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.blankj.utilcode.util.LogUtils
import com.data.yjh.MainActivity
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.tools.AppPreferences
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.framework.tools.AppManager
import com.selnovia.mll.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_scan.*

class ScanActivity : NewBaseActivity(), QRCodeView.Delegate {

  companion object {
    @JvmStatic
    fun start(context: Context, token: String) {
      context.startActivity(Intent(context, ScanActivity::class.java)
        .putExtra("token", token))
    }
  }

  override fun getLayoutId(): Int = R.layout.activity_scan

  // Parses the query part after "?" into key/value pairs
  private fun parseQueryParams(query: String): HashMap<String, String> {
    val pairs: Array<String> = query
      .substring(query.indexOf("?") + 1).split("&".toRegex())
      .toTypedArray()
    val params = HashMap<String, String>()
    for (pair in pairs) {
      val kv: Array<String> = pair.split("=".toRegex()).toTypedArray()
      if (kv.size == 1) {
        params[kv[0]] = ""
      } else {
        params[kv[0]] = kv[1]
      }
    }
    return params
  }

  // Holds the bearer token, which stays empty until initDatas runs.
  var token: String = ""

  override fun initDatas() {
    // If the extra is missing, toString() on null gives the text "null".
    token = intent.getStringExtra("token").toString()

  }

  override fun initView() {
    zbarview.setDelegate(this)
  }

  override fun loadData() {

  }

  // When it is dark, the warning is added to the tip only once. When light returns, the warning
  // and anything after it are cut off, so "Scan\n<warning>" becomes "Scan" again.
  fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    // 这里是通过修改提示文案来展示环境是否过暗的状态

    val tipText: String = zbarview.getScanBoxView().getTipText()
    val ambientBrightnessTip = "\n环境过暗，请打开闪光灯"
    if (isDark) {
      if (!tipText.contains(ambientBrightnessTip)) {
        zbarview.getScanBoxView().setTipText(tipText + ambientBrightnessTip)
      }
    } else {
      if (tipText.contains(ambientBrightnessTip)) {
        val index: Int = tipText.indexOf(ambientBrightnessTip)
        val tipTextNew: String = tipText.substring(0, index)
        zbarview.getScanBoxView().setTipText(tipTextNew)
      }
    }
  }

  override fun onDestroy() {
    // Releases the scanner view before the base class tears the activity down.
    zbarview.onDestroy()
    super.onDestroy()
  }

  override fun onScanQRCodeOpenCameraError() {

  }

  override fun onScanQRCodeSuccess(result: String) {
    LogUtils.e(">>> $result")
    val map = parseQueryParams(result)
    val superiorId = map["superiorId"]
    // A scan with no superiorId is refused here. The token gets the "Bearer" prefix.
    if (superiorId == null) {
      ToastUtils.show("无效的二维码")
      return
    }
    RemoteRepository.getInstance().bindSuperId(superiorId, "Bearer  $token")
      .compose(bindToLifecycle())
      .safeSubscribe(object : ResultObserver<LoginInfoEntity>() {
        override fun _onNext(entity: LoginInfoEntity?) {
          AppPreferences.getInstence(mContext).putSeesionId(token)
          ToastUtils.show("绑定成功")
          // Closes any existing MainActivity before starting a new one, so only the freshly
          // started instance is left.
          AppManager.getInstance().killActivity(MainActivity::class.java)
          MainActivity.start(mContext)
        }
      })
  }

  override fun onStart() {
    super.onStart()
    // The camera is started on every onStart and stopped in onStop, so it runs only while the
    // screen is visible.
    zbarview.startCamera()
    zbarview.startSpotAndShowRect()
  }

  override fun onStop() {
    zbarview.stopCamera()
    super.onStop()
  }
}
