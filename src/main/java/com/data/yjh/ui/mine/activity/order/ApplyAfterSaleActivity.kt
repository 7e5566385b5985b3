/*
 * Applies for an after-sale service on a finished order: the order's goods and amount, a reason
 * picked from the server's list, an optional description and up to three proof pictures from the
 * gallery. The pictures are uploaded to the storage host the server names, then the request is
 * sent with their addresses; on success the after-sale lists reload and the screen closes.
 */
package com.data.yjh.ui.mine.activity.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.data.yjh.R
import com.data.yjh.adapter.OrderImageAdapter
import com.data.yjh.adapter.OrderItemAdapter
import com.data.yjh.entity.ApplyAfterSaleReasonEntity
import com.data.yjh.entity.OrderEntity
import com.data.yjh.entity.OrderImageEntity
import com.data.yjh.entity.OssSignEntity
import com.data.yjh.http.ApiConfig
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.pop.ChooseRefundReasonPop
import com.data.yjh.tools.ImageEngineFactory
import com.lxj.xpopup.XPopup
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.selnovia.mll.newbase.NewBaseActivity
import com.zaltatia.libs.common.utils.MoneyUtils
import com.zaltatia.libs.common.utils.ToastUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.android.synthetic.main.activity_apply_after_sale.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.json.JSONObject
import org.simple.eventbus.EventBus

class ApplyAfterSaleActivity : NewBaseActivity() {

    /**
     * Set in initView from the "order" extra that start puts in. If the extra is missing, the cast
     * to this non-null type throws.
     */
    lateinit var order: OrderEntity.ListEntity
    /**
     * Stays null until a reason is picked in the popup. submit refuses to continue while it is
     * null, and apply relies on that with !!.
     */
    var reason: ApplyAfterSaleReasonEntity? = null
    /**
     * Holds the picked proof pictures. Its size enforces the MAX_IMAGES limit, and submit reads
     * the pictures to upload from it.
     */
    val imageAdapter = OrderImageAdapter()

    companion object {
        const val MAX_IMAGES = 3

        @JvmStatic
        fun start(context: Context, order: OrderEntity.ListEntity) {
            context.startActivity(Intent(context, ApplyAfterSaleActivity::class.java).putExtra("order", order))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_apply_after_sale

    override fun initView() {
        titleBar!!.setTitleMainText("申请售后")
        order = intent.getSerializableExtra("order") as OrderEntity.ListEntity
        val goodsAdapter = OrderItemAdapter(mContext, order.id, order.payType)
        rv_goods.layoutManager = LinearLayoutManager(mContext)
        rv_goods.adapter = goodsAdapter
        goodsAdapter.setList(order.orderItemList)
        // DRIB orders show payAmount times 100 as a 油滴 count, so 1.5 becomes 150 before MoneyUtils
        // formatting. Other orders show the amount in yuan after a ¥ sign.
        tv_amount.text = if ("DRIB" == order.payType) MoneyUtils.finialDouble(order.payAmount * 100) + "油滴"
        else "¥" + MoneyUtils.killling(order.payAmount)

        rv_images.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        rv_images.adapter = imageAdapter
        // Only the delete icon of an item acts; it removes that picture and frees a slot. Other
        // child clicks are ignored.
        imageAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.image_delete_iv) imageAdapter.removeAt(position)
        }
        tv_add_image.setOnClickListener {
            if (imageAdapter.data.size >= MAX_IMAGES) {
                ToastUtils.show("最多上传${MAX_IMAGES}张凭证")
            } else {
                // The gallery is limited to the free slots only. For example, with one picture
                // already added, 3 - 1 = 2 more can be chosen.
                openGallery(MAX_IMAGES - imageAdapter.data.size)
            }
        }
        ll_reason.setOnClickListener { chooseReason() }
        tv_submit.setOnClickListener { submit() }
    }

    override fun initDatas() {
    }

    override fun loadData() {
    }

    private fun chooseReason() {
        // The reason list is fetched again on every tap, and the popup opens only once the reply
        // arrives. Choosing a reason replaces any earlier choice.
        RemoteRepository.getInstance().afterSaleReason
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<List<ApplyAfterSaleReasonEntity>>() {
                override fun _onNext(t: List<ApplyAfterSaleReasonEntity>) {
                    XPopup.Builder(mContext)
                        .asCustom(ChooseRefundReasonPop(mContext, "售后原因", t) { chosen ->
                            reason = chosen
                            tv_reason.text = chosen.name
                        })
                        .show()
                }
            })
    }

    private fun openGallery(count: Int) {
        // Because compress(true) is set, the picked media usually carry a compressed copy, which
        // upload prefers.
        PictureSelector.create(mContext)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(ImageEngineFactory.createGlideEngine())
            .maxSelectNum(count)
            .imageSpanCount(4)
            .isCamera(true)
            .compress(true)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the gallery request adds pictures. Cancelling leaves the
        // current list untouched. Each picked item is appended as an image entry, after those
        // already present.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            PictureSelector.obtainMultipleResult(data).forEach {
                imageAdapter.addData(OrderImageEntity(OrderImageEntity.KEY_ORDER_IMAGE, it))
            }
        }
    }

    /**
     * The loading indicator shown here is hidden by whichever path ends: the error handler below,
     * or either handler in apply.
     */
    private fun submit() {
        if (reason == null) {
            ToastUtils.show("请选择售后原因")
            return
        }
        showLoading()
        // Every entry comes from onActivityResult, which always attaches its LocalMedia, so the !!
        // holds for pictures added there.
        val pictures = imageAdapter.data.map { it.localMedia!! }
        // With no pictures there is nothing to upload, so the request goes out directly with an
        // empty proofPics.
        if (pictures.isEmpty()) {
            apply("")
            return
        }
        // One storage sign is fetched and then reused for every picture. concatMap uploads the
        // pictures one after another, so the addresses keep the picture order: two pictures give
        // "urlA,urlB". toList waits for all uploads, so a single failed upload fails the whole
        // chain and no request is sent.
        RemoteRepository.getInstance().ossSign
            .flatMap { sign -> Observable.fromIterable(pictures).concatMap { upload(sign, it) }.toList().toObservable() }
            .compose(bindToLifecycle())
            .safeSubscribe(object : BaseSubscriber<List<String>>() {
                override fun _onNext(t: List<String>) {
                    apply(t.joinToString(","))
                }

                override fun _onError(msg: String) {
                    hideLoading()
                    super._onError(msg)
                }
            })
    }

    /**
     * Sends one picture to the storage host; the host answers with the picture's address.
     */
    private fun upload(sign: OssSignEntity, media: LocalMedia): Observable<String> {
        // The compressed file is used when compression produced one; otherwise the original path
        // is used.
        val file = File(if (media.isCompressed) media.compressPath else media.path)
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        // The response body is parsed on the io thread. Its "url" field is the picture's address,
        // and optString gives an empty string if the field is absent. Only the result is delivered
        // on the main thread.
        return ApiConfig.getIns().service.uploadFile(sign.host, part)
            .subscribeOn(Schedulers.io())
            .map { JSONObject(it.string()).optString("url") }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * returnAmount is always the order's full payAmount; this screen offers no partial amount. The
     * description may be empty.
     */
    private fun apply(proofPics: String) {
        val map = HashMap<String, Any>()
        map["orderId"] = order.id
        map["orderSn"] = order.orderSn
        map["reason"] = reason!!.name
        map["description"] = et_description.text.toString()
        map["returnAmount"] = order.payAmount
        map["proofPics"] = proofPics
        RemoteRepository.getInstance().applyAfterSale(map)
            .compose(bindToLifecycle())
            .safeSubscribe(object : ResultObserver<Any>() {
                override fun _onNext(t: Any) {
                    hideLoading()
                    ToastUtils.show("提交成功")
                    // Other screens listening on this tag reload their after-sale data before this
                    // one closes.
                    EventBus.getDefault().post(1, "REFRESH_AFTER_SALE_LIST_DETAILS")
                    finish()
                }

                override fun _onError(msg: String) {
                    hideLoading()
                    super._onError(msg)
                }
            })
    }
}
