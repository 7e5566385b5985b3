/*
 * Shows a share screen that depends on the user's member level. Each time the screen resumes it
 * fetches the user info. Levels 0 and 5 get a panel that leads to the VIP centre; other levels get
 * a horizontal pager of posters from a second request. A row of numbered dots mirrors the pager,
 * with onPageSelected moving the selection and each poster load rebuilding the dots. The share
 * button hands the current poster and the stored user fields to a popup, and the title bar's right
 * action turns the poster frame into a bitmap for another popup.
 */
package com.data.yjh.ui.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ImageUtils
import com.data.yjh.R
import com.data.yjh.entity.LoginInfoEntity
import com.data.yjh.entity.VipMsgEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.data.yjh.pop.SharePop
import com.data.yjh.pop.VipSharePop
import com.data.yjh.tools.ImageLoader
import com.data.yjh.ui.mine.activity.VipCenterActivity
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.selnovia.mll.newbase.NewBaseActivity
import com.lxj.xpopup.XPopup

class ShareActivity : NewBaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent carries no extras; everything the screen shows is fetched in onResume.
            context.startActivity(Intent(context, ShareActivity::class.java))
        }
    }

    /**
     * Created once in initDatas; the callbacks in onResume only replace its list and refresh it.
     */
    lateinit var viewPager2Adapter :ViewPager2Adapter
    /**
     * Holds the last index from onPageSelected; the share button reads the pager's currentItem
     * instead.
     */
    var mPosition: Int = 0
    /**
     * Assigned only by the user-info response; the share button reads it, so it must be set before
     * a poster can be shared.
     */
    lateinit var mEntity: LoginInfoEntity.UserInfoBean
    /**
     * Replaced by a new list on each poster load, and the adapter is given that same instance, so
     * the button and the pager index the same items.
     */
    var list: MutableList<VipMsgEntity> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_share
    }

    override fun initDatas() {
        viewPager2Adapter = ViewPager2Adapter(mContext)
        findViewById<ViewPager2>(R.id.iv_share_top).adapter = viewPager2Adapter
        findViewById<ViewPager2>(R.id.iv_share_top).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        findViewById<ViewPager2>(R.id.iv_share_top).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mPosition = position
                // Clears every dot and then selects the one at the new page. Each page has a dot
                // because the poster load builds one dot per entry.
                for (index in 0 until findViewById<LinearLayout>(R.id.llayout_dot).childCount) {
                    findViewById<LinearLayout>(R.id.llayout_dot).getChildAt(index).isSelected =
                        false
                }
                findViewById<LinearLayout>(R.id.llayout_dot).getChildAt(mPosition).isSelected =
                    true
            }
        })
        findViewById<RadiusTextView>(R.id.rtv_share).setOnClickListener {
            // The poster sent is the one at the pager's current item, taken from the same list the
            // adapter displays. Before any poster has arrived there is nothing to send.
            if (list.isEmpty()) return@setOnClickListener
            // The popup gets the nickname, the id as a string, the head image and the image of the
            // visible poster.
            XPopup.Builder(mContext).asCustom(
                VipSharePop(
                    mContext,
                    mEntity.umsMember!!.nickName,
                    mEntity.umsMember!!.id.toString(),
                    mEntity.umsMember!!.headImg,
                    list[findViewById<ViewPager2>(R.id.iv_share_top).currentItem].img
                )
            ).show()
        }
        resources.getDimension(R.dimen.share_page_padding)
        // The overlap dimension is negated by the decoration on both sides. For example, 20px
        // gives left and right offsets of -20, so each page reaches 20px into its neighbours.
        val leftSpacing = resources.getDimension(R.dimen.share_page_overlap)
        findViewById<ViewPager2>(R.id.iv_share_top).addItemDecoration(
            ShareActivity.ImageSpacingDecoration(
                leftSpacing
            )
        )
    }

    override fun initView() {
        findViewById<RadiusTextView>(R.id.rtv_open_vip).setOnClickListener {
            VipCenterActivity.start(mContext)
        }
    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        // A fresh request on every resume means a level change made in VipCenterActivity shows on
        // return. bindToLifecycle ties the subscription to this activity.
        RemoteRepository.getInstance().userInfo.compose(bindToLifecycle())
            .safeSubscribe(object : ResultObserver<LoginInfoEntity.UserInfoBean>() {
                override fun _onNext(entity: LoginInfoEntity.UserInfoBean) {
                    mEntity = entity
                    // Only levels 0 and 5 count as non-members here; any other level takes the
                    // poster branch.
                    if (entity.umsMember!!.memberLevel == 0 || entity.umsMember!!.memberLevel == 5) {
                        findViewById<LinearLayout>(R.id.llayout_is_not_vip).visibility = View.VISIBLE
                        findViewById<FrameLayout>(R.id.cl_is_vip).visibility = View.GONE
                        // Passing 0 removes the share icon, so the non-member view has no right
                        // action image.
                        titleBar!!.setRightTextDrawable(0)
                        titleBar!!.setTitleMainText("成为会员")
                    } else {
                        // The poster request is nested inside the user-info result. The panels
                        // below are switched at once, so the pager shows empty until this response
                        // arrives.
                        RemoteRepository.getInstance()
                            .shareImg.compose(bindToLifecycle())
                            .safeSubscribe(object : BaseSubscriber<List<VipMsgEntity>>() {
                                override fun _onNext(entity: List<VipMsgEntity>) {
                                    // A new list is built instead of clearing the old one, so the
                                    // adapter and the activity end up holding the same fresh
                                    // reference.
                                    list = mutableListOf()
                                    list.addAll(entity)
                                    viewPager2Adapter.list = list
                                    // ViewPager2 rejects an offscreen page limit of 0
                                    if (list.isNotEmpty()) {
                                        // Keeps every page created. For example, 3 posters give a
                                        // limit of 3.
                                        findViewById<ViewPager2>(R.id.iv_share_top).offscreenPageLimit =
                                            list.size
                                    }
                                    // A full refresh, because the whole list has been swapped.
                                    viewPager2Adapter.notifyDataSetChanged()
                                    // Old dots are dropped so a later resume does not append a
                                    // second set.
                                    findViewById<LinearLayout>(R.id.llayout_dot).removeAllViews()
                                    for (index in 0 until entity.size) {
                                        val dotView = RadiusTextView(mContext)
                                        dotView.delegate.setRadiusHalfHeightEnable(true)
                                        dotView.delegate.setBackgroundColor(Color.parseColor("#cccccc"))
                                        dotView.delegate.setBackgroundSelectedColor(Color.parseColor("#ff0336"))
                                        //设置当前文字尺寸
                                        dotView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                                        //设置普通状态字体颜色
                                        dotView.setTextColor(Color.WHITE)
                                        // Each dot is a 22dp square with its corners rounded to
                                        // half its height. The side margins below are 30 raw
                                        // pixels, not dp.
                                        dotView.width = TitleBarView.dip2px(22f)
                                        dotView.height = TitleBarView.dip2px(22f)
                                        dotView.gravity = Gravity.CENTER
                                        dotView.setLayoutParams(
                                            ViewGroup.MarginLayoutParams(
                                                TitleBarView.dip2px(22f), TitleBarView.dip2px(22f)
                                            ).apply {
                                                leftMargin = 30
                                                rightMargin = 30
                                            })
                                        // Labels are 1-based: page 0 shows "1".
                                        dotView.text = ((index + 1).toString())
                                        // The dot of the pager's current page starts selected.
                                        // onPageSelected moves the selection after that.
                                        dotView.isSelected = index == findViewById<ViewPager2>(R.id.iv_share_top).currentItem
                                        //设置普通状态字体颜色
                                        dotView.delegate.setTextColor(Color.WHITE)
                                        //设置选中字体颜色
                                        dotView.delegate.setTextSelectedColor(Color.WHITE)
                                        findViewById<LinearLayout>(R.id.llayout_dot).addView(dotView)
                                    }
                                }
                            })
                        findViewById<LinearLayout>(R.id.llayout_is_not_vip).visibility = View.GONE
                        findViewById<FrameLayout>(R.id.cl_is_vip).visibility = View.VISIBLE
                        // The share icon and its click action are only set for members.
                        titleBar!!.setRightTextDrawable(R.mipmap.share_more)
                            .setOnRightTextClickListener {
                                XPopup.Builder(mContext)
                                    .asCustom(
                                        SharePop(
                                            mContext,
                                            ImageUtils.view2Bitmap(findViewById<FrameLayout>(R.id.cl_is_vip))
                                        )
                                    ).show()

                            }
                        titleBar!!.setTitleMainText("分享专属海报")
                    }
                }
            })
    }

    /**
     * Supplies one page per VipMsgEntity, loading its img into the iv_bg view of
     * item_share_poster. Its list is set from outside, and the caller is expected to call
     * notifyDataSetChanged afterwards.
     */
    class ViewPager2Adapter(var context: Context) :
        RecyclerView.Adapter<ViewPager2Adapter.ViewHolder>() {
        var list: MutableList<VipMsgEntity> = mutableListOf()

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        }

        /**
         * An empty list gives zero pages, which is the state before the poster response arrives.
         */
        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            with(holder.itemView) {
                ImageLoader.loadRectImg(
                    list[position].img, findViewById<ImageView>(R.id.iv_bg)
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_share_poster, parent, false)
            return ViewHolder(view)
        }
    }

    /**
     * Gives every item a negative left and right offset equal to spacing, truncated to whole
     * pixels, so that adjacent pages overlap.
     */
    class ImageSpacingDecoration(private val spacing: Float) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = -spacing.toInt()
            outRect.right = -spacing.toInt()
        }
    }
}
