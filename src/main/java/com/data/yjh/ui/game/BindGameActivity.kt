/*
 * Lets the user pick a game from a list fetched from the server and submit a game account for it.
 * Tapping the chooser loads the list while it is empty. Otherwise it opens a picker, and the
 * selection fills the chooser text and the id field. Confirm checks that a game id and a non-empty
 * account are present, then sends both through addGameAccount, and SubmitObserver reports success.
 */
package com.data.yjh.ui.game

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.data.yjh.R
import com.data.yjh.entity.GameListEntity
import com.data.yjh.http.RemoteRepository
import com.data.yjh.http.ResultObserver
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.zaltatia.libs.baselib.widget.title.TitleBarView
import com.zaltatia.libs.baselib.widget.view.RadiusEditText
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.selnovia.mll.newbase.NewBaseActivity

class BindGameActivity : NewBaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BindGameActivity::class.java))
        }
    }

    /**
     * Replaced wholesale by each loadData response; the picker indexes into it by the selected
     * row.
     */
    private var gameList: MutableList<GameListEntity> = ArrayList()
    /**
     * Built on the first showPickerView call and reused afterwards, keeping the list given to
     * setPicker at that time.
     */
    var pvOptions: OptionsPickerView<Any>? = null
    /**
     * -1 means no game chosen; confirm refuses to submit until the picker stores a real id here.
     */
    var id = -1

    override fun initView() {
        findViewById<RadiusTextView>(R.id.rtv_choose_game).setOnClickListener {
            // With no list yet, a tap only starts loading; the picker can open on a later tap once
            // the response has filled gameList.
            if (gameList.isEmpty()) {
                loadData()
                return@setOnClickListener
            }
            showPickerView()
        }
        findViewById<RadiusTextView>(R.id.rtv_manage_game_account).setOnClickListener {
            GameAccountActivity.start(mContext)
        }
        findViewById<RadiusTextView>(R.id.rtv_confim).setOnClickListener {
            val gameAccount = findViewById<RadiusEditText>(R.id.ret_game_account).text.toString()
            if (id == -1) {
                ToastUtils.show("请选择游戏")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(gameAccount)) {
                ToastUtils.show("请输入游戏账号")
                return@setOnClickListener
            }
            // The request is bound to the activity lifecycle.
            RemoteRepository.getInstance()
                .addGameAccount(gameAccount, id)
                .compose(bindToLifecycle())
                .safeSubscribe(SubmitObserver())

        }
    }

    override fun initDatas() {
    }

    override fun loadData() {
        RemoteRepository.getInstance()
            .getGameRouteList(1)
            .compose(bindToLifecycle())
            .safeSubscribe(object : ResultObserver<BaseListEntity<GameListEntity>>() {
                override fun _onNext(entity: BaseListEntity<GameListEntity>) {
                    // The new list is stored without opening the picker.
                    gameList = entity.list
                }
            })
    }

    override fun setTitleBarTitle(titleBar: TitleBarView) {
        super.setTitleBarTitle(titleBar)
        titleBar.setTitleMainTextColor(Color.WHITE)
            .setDividerVisible(false)
            .setLeftTextDrawable(R.mipmap.back_white)
            .setBackgroundColor(Color.parseColor("#477df3"))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_game
    }

    fun showPickerView() { // 弹出选择器
        //条件选择器
        if (pvOptions == null) {
            pvOptions = OptionsPickerBuilder(
                this,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    val tx = gameList[options1].pickerViewText
                    findViewById<TextView>(R.id.rtv_choose_game).text = tx
                    id = gameList[options1].id
                })
                .setTitleText("选择游戏")
                .setDividerColor(mContext.resources.getColor(R.color.color_f2))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build<Any>()
            pvOptions?.setPicker(gameList)
        }
        pvOptions!!.show()
    }

}
