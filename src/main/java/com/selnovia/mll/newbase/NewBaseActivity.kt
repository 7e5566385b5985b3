/*
 * Wraps every screen's layout in a shared base frame, sets up an optional title bar, and publishes
 * lifecycle events for RxLifecycle bindings. onCreate fixes the order subclasses depend on:
 * inflate the subclass layout, run beforeInitView, find and set up the title bar, then call
 * initView and initDatas. loadData runs only on the first onResume. lifecycleSubject is the single
 * stream behind lifecycle, bindToLifecycle and bindUntilEvent. It also hides the keyboard on taps
 * outside a focused EditText and scales resources to a fixed design width.
 */
package com.selnovia.mll.newbase

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.zaltatia.libs.baselib.framework.tools.AppManager
import com.zaltatia.libs.baselib.widget.progress.UIProgressView
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.baselib.widget.view.EasyStatusView
import com.zaltatia.libs.core.ui.helper.status.EasyStatusHelper
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid
import com.data.yjh.R
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.simple.eventbus.EventBus

abstract class NewBaseActivity() : AppCompatActivity(), LifecycleProvider<ActivityEvent> {
    lateinit var mContext: Activity
    var easyStatusView: EasyStatusView? = null
    var titleBar: TitleBarView? = null
    private var progressView: UIProgressView? = null
    var mIsFirstShow = true
    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a binding made after
     * onCreate still sees the current lifecycle state.
     */
    private val lifecycleSubject = BehaviorSubject.create<ActivityEvent>()
    private val loadingStyle = 1

    /**
     * 判断触摸点是否落在当前EditText的区域之外
     */
    protected fun isOutsideEditText(view: View?, event: MotionEvent): Boolean {
        // Returns false when the focus is null or not an EditText, which leaves the keyboard
        // alone. The view's window position is compared directly with event.x and event.y, and a
        // touch exactly on an edge counts as outside.
        var isOutside = false
        if (view is EditText) {
            val location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + view.getHeight()
            val right = left + view.getWidth()
            if (event.x <= left || event.x >= right || event.y <= top || event.y >= bottom) {
                isOutside = true
            }
        }
        return isOutside
    }

    /**
     * 显示空数据页面
     */
    protected open fun showEmptyStatus(text: String?, resId: Int) {
        val tvNoDataTip = easyStatusView!!.emptyView.findViewById<TextView>(R.id.no_data_tx)
        val ivNoDataTip = easyStatusView!!.emptyView.findViewById<ImageView>(R.id.no_data_iv)
        // An empty text or a resId of 0 keeps the empty view's existing tip.
        if (!TextUtils.isEmpty(text)) {
            tvNoDataTip.text = text
        }
        if (resId != 0) {
            ivNoDataTip.setImageResource(resId)
        }
    }

    open fun beforeInitView() {}
    override fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject)
    }

    override fun <T> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event)
    }

    abstract fun getLayoutId(): Int
    abstract fun initDatas()

    /**
     * TitleBar 初始化
     */
    fun initTitleBar() {
        titleBar!!.setLeftTextDrawable(R.drawable.shop_ic_left_arrow)
        titleBar!!.setOnLeftTextClickListener { finish() }
    }

    abstract fun initView()
    override fun lifecycle(): Observable<ActivityEvent> {
        return lifecycleSubject.hide()
    }

    abstract fun loadData()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        AppManager.getInstance().addActivity(this)
        lifecycleSubject.onNext(ActivityEvent.CREATE)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The subclass layout is inflated into the content frame of activity_base rather than set
        // directly, so the shared base views wrap every screen.
        setContentView(R.layout.activity_base)
        val flContent = findViewById<FrameLayout>(R.id.content)
        flContent.addView(View.inflate(this, getLayoutId(), null))
        beforeInitView()

        BarUtils.setStatusBarLightMode(this,true)

        val contentRoot = findViewById<View>(android.R.id.content) //找出最顶层的View
        // Title bar defaults and the setTitleBarTitle hook run before initView and initDatas, so
        // anything a subclass sets there overrides them.
        checkTitleActionbar(contentRoot.rootView)
        initView()
        initDatas()
    }

    override fun onDestroy() {
        AppManager.getInstance().remove(this)
        lifecycleSubject.onNext(ActivityEvent.DESTROY)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // mIsFirstShow makes loadData run once, on the first resume after creation, and not on
        // later returns to this screen.
        if (mIsFirstShow) {
            mIsFirstShow = false
            loadData()
        }
        lifecycleSubject.onNext(ActivityEvent.RESUME)
        EventBus.getDefault().register(this)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(ActivityEvent.START)
    }

    override fun onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP)
        super.onStop()
    }

    open fun setEasyStatus(view: View) {
        easyStatusView = view as EasyStatusView
        // The cast throws if the view is not an EasyStatusView. The listener handed to the helper
        // switches to the loading state and calls loadData again.
        EasyStatusHelper.checkEasyStatusView(view, View.OnClickListener {
            view.loading()
            loadData()
        })
    }

    /**
     * 开启沉浸式
     */
    protected open fun setupImmersiveMode() {
        findViewById<View>(R.id.activity_base).setFitsSystemWindows(true)
        findViewById<View>(R.id.activity_base).setBackgroundColor(Color.WHITE)
        // Needs a title bar, and titleBar is null when the layout has no title_bar view.
        titleBar!!.setImmersible(this, true, true, false)
    }

    /**
     * 校验界面中是否存在TitleBarView，初始化并设置TitleBarView Title
     */
    fun checkTitleActionbar(view: View) {
        // titleBar stays null when no view has this id, and then both the default setup and
        // setTitleBarTitle are skipped.
        titleBar = findViewById(R.id.base_title_bar)
        if (null != titleBar) {
            initTitleBar()
            setTitleBarTitle(titleBar!!)
        }
    }

    override fun getResources(): Resources {
        // Every resource lookup passes through AdaptScreenUtils, so dimensions are scaled as if
        // the screen were 375 units wide.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 375)
    }

    /**
     * Only ACTION_DOWN is checked, so the keyboard is hidden at most once per tap. The event is
     * always passed on to super afterwards.
     */
    @SuppressLint("NewApi")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //点击EditText以外的地方时隐藏键盘
        if (ev.action == MotionEvent.ACTION_DOWN && isOutsideEditText(currentFocus, ev)) {
            try {
                showKeyboard(false)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 显示隐藏键盘
     */
    fun showKeyboard(show: Boolean) {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (show) {
            // toggleSoftInput toggles rather than only shows, so calling this while the keyboard
            // is already open can hide it.
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        } else {
            val focusView = currentFocus
            // When nothing has focus, the token passed here is null.
            manager.hideSoftInputFromWindow(focusView?.windowToken, 0)
        }
    }

    open fun showLoading() {
        // The dialog is built and styled once, and later calls only re-show it when it is hidden.
        // Back cancels it, but a touch outside does not.
        if (progressView == null) {
            progressView = UIProgressView(mContext, loadingStyle)
            progressView!!.setMessage("加载中")
            progressView!!.setLoadingColor(Color.BLACK)
            progressView!!.setTextColor(Color.BLACK)
            progressView!!.setBgColor(Color.WHITE)
            progressView!!.setCancelable(true)
            progressView!!.setCanceledOnTouchOutside(false)
            progressView!!.setBgRadius(8f)
            progressView!!.show()
        } else if (!progressView!!.isShowing) {
            progressView!!.show()
        }
    }

    open fun hideLoading() {
        // Does nothing until showLoading has built the dialog.
        if (progressView != null) {
            progressView!!.dismiss()
        }
    }

    /**
     * Called from checkTitleActionbar only when a title bar exists. Subclasses override it to
     * change or hide the bar.
     */
    open fun setTitleBarTitle(titleBar: TitleBarView) {
        titleBar.setTitleMainText(title) ///< 默认将Title赋值给标题栏的显示
    }
}
