/*
 * Base fragment that inflates its layout once and reuses it. It runs beforeInitView, initView and
 * initData only on the first onViewCreated, and calls loadData lazily on the first onResume. Each
 * lifecycle callback pushes the matching FragmentEvent into a BehaviorSubject, which
 * bindUntilEvent and bindToLifecycle use to end Rx streams at a chosen or matching event. It also
 * holds a lazily built loading dialog and an optional status view whose retry action shows loading
 * and calls loadData again. The fragment registers with the default EventBus in onStart and
 * unregisters in onDestroy.
 */
package com.selnovia.mll.newbase

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.zaltatia.libs.baselib.widget.progress.UIProgressView
import com.zaltatia.libs.baselib.widget.view.EasyStatusView
import com.zaltatia.libs.core.ui.list.delegate.checkEasyStatusView
import com.selnovia.mll.R
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import org.simple.eventbus.EventBus

abstract class BaseStatusFragment : Fragment() {

    /*
        在基类抽象了懒加载逻辑，及onViewCreated中执行initData
     */

    var convertView: View? = null
    /**
     * Set from activity both on first inflation and on first view creation, and used as the
     * context of the loading dialog.
     */
    var mContext: Activity? = null
    /**
     * Guards tryLoad so loadData runs once per fragment instance, not on every resume.
     */
    private var hasLoadData: Boolean = false
    /**
     * This flag survives view recreation, so init runs only once even though onViewCreated fires
     * again after the cached view is returned.
     */
    private var isInitView: Boolean = false
    private val loadingStyle = 1

    var easyStatusView: EasyStatusView? = null
    private var easyStatusClickable = true

    //****************************RxLifecycle******************************
    private val lifecycleSubject = BehaviorSubject.create<FragmentEvent>()

    /**
     * Terminates the stream at the first emission of the given event from the lifecycle subject.
     */
    open fun <T> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event)
    }

    /**
     * Picks the ending event from the latest event. For example, a stream bound while the fragment
     * is resumed ends at PAUSE.
     */
    open fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject)
    }

    /**
     * hide exposes only the Observable side, so callers cannot push events into the subject.
     */
    open fun lifecycle(): Observable<FragmentEvent> {
        return lifecycleSubject.hide()
    }
    //**********************RxLifecycle*****************************

    //****************************loadingDialog******************************
    private var loadingDialog: UIProgressView? = null
    open fun showLoading() {
        // The dialog is built once with fixed styling; later calls only show it again if it is
        // hidden.
        if (loadingDialog == null) {
            loadingDialog = UIProgressView(
                    mContext,
                    loadingStyle)
            loadingDialog?.setMessage("加载中")
            loadingDialog?.setLoadingColor(Color.BLACK)
            loadingDialog?.setTextColor(Color.BLACK)
            loadingDialog?.setBgColor(Color.WHITE)
            loadingDialog?.setCancelable(true)
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.setBgRadius(8f)
            loadingDialog!!.show()
        } else {
            if (!loadingDialog!!.isShowing)
                loadingDialog!!.show()
        }
    }

    /**
     * Only dismisses the dialog; the object is kept and reused by the next showLoading.
     */
    open fun hideLoading() {
        loadingDialog?.dismiss()
    }

    //****************************loadingDialog******************************

    /**
     * 下面这个方法适用于简单的栏位
     * 需要定制栏位的自己get再进行改动
     */

    open fun setEasyStatusNullViewImg(imgRes: Int?) {
        // Does nothing until setEasyStatusView has supplied a view, and imgRes must be non-null
        // because of the unwrap below.
        if (null != easyStatusView) {
            val img = easyStatusView!!.emptyView.findViewById<ImageView>(R.id.emptyImg)
            img.setImageResource(imgRes!!)
        }
    }

    open fun setEasyStatusNullViewText(text: String?) {
        if (null != easyStatusView) {
            val statusText = easyStatusView!!.emptyView.findViewById<TextView>(R.id.emptyTxt)
            statusText.text = text
        }
    }

    /**
     * The given view must be an EasyStatusView or null. While easyStatusClickable is true, the
     * view gets a retry callback that switches to loading and calls loadData again.
     */
    open fun setEasyStatusView(statusView: View?) {//需要额外栏位样式的还可以再获取status控制器对象进行拓展改写
        easyStatusView = statusView as EasyStatusView?
        if (easyStatusClickable) {
            easyStatusView.checkEasyStatusView {
                easyStatusView!!.loading()
                loadData()
            }
        }
    }
    //****************************EasyStatusView******************************

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycleSubject.onNext(FragmentEvent.ATTACH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated only once and then reused, so CREATE_VIEW is emitted only on that
        // first inflation.
        if (null == convertView) {
            convertView = inflater.inflate(getLayoutId(), container,false)
            lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
            mContext = activity
        }
        // A reused view may still be attached to its old parent, and adding a view that already
        // has a parent throws, so it is detached first.
        if (null != convertView!!.parent) {
            (convertView!!.parent!! as ViewGroup).removeView(convertView)
        }
        return convertView
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
        // Registers on every start and pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isInitView) {
            isInitView = true
            mContext = activity
            beforeInitView()
            initView(view,savedInstanceState)
            initData()
        }
    }

    protected open fun beforeInitView() {

    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
        // Every resume tries the lazy load, but hasLoadData lets it proceed only the first time.
        tryLoad()
    }

    /**
     * 懒加载
     */
    open fun tryLoad() {
        // The flag is set after loadData returns, so later resumes do not repeat the load.
        if (!hasLoadData) {
            loadData()
            hasLoadData = true
        }
    }

    /**
     * 加载数据
     */
    protected abstract fun loadData()

    override fun onPause() {
        // Teardown events are emitted before super is called, so bound streams end before the
        // fragment's own teardown runs.
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()

    }

    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()

    }

    protected abstract fun getLayoutId(): Int

    protected abstract fun initView(view: View, savedInstanceState: Bundle?)

    protected abstract fun initData()

}
