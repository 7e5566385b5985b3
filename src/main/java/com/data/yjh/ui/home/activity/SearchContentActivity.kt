/*
 * Search entry screen that takes a keyword from the text field, a history tag or a hot-search tag,
 * records it in a locally cached history and opens SearchResultActivity with that keyword and
 * areaId. The history is a JSON list stored under "key_word" in DiskLruCacheHelper. saveKeyword
 * rewrites that list, and initDatas reads it back, sorts it newest first and rebuilds the history
 * tags. Both work through the shared mSearchEntities field. Every search path calls saveKeyword
 * before initDatas, so the tags already include the new keyword when the result screen opens. Hot
 * tags come separately from RemoteRepository.topSearch in loadData.
 */
package com.data.yjh.ui.home.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.data.yjh.R
import com.data.yjh.entity.HomePlatformCostEntity
import com.data.yjh.entity.SearchHistoryEntity
import com.data.yjh.http.BaseSubscriber
import com.data.yjh.http.RemoteRepository
import com.zaltatia.libs.common.utils.ImmersiveUtil
import com.zaltatia.libs.common.utils.ToastUtils
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity
import com.zaltatia.libs.baselib.widget.cache.DiskLruCacheHelper
import com.zaltatia.libs.baselib.widget.flowlayout.FlowLayout
import com.zaltatia.libs.baselib.widget.flowlayout.TagAdapter
import com.zaltatia.libs.baselib.widget.flowlayout.TagFlowLayout
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.google.gson.Gson
import com.selnovia.mll.newbase.NewBaseActivity
import kotlinx.android.synthetic.main.activity_search_content.*
import java.io.IOException
import java.lang.reflect.Type
import java.util.Collections
import java.util.Comparator
import java.util.Date

class SearchContentActivity : NewBaseActivity() {
    var tagHistoryAdapter: TagAdapter<SearchHistoryEntity>? = null // 历史标签
    var tagHotAdapter: TagAdapter<HomePlatformCostEntity>? = null // 热搜标签
    var helper: DiskLruCacheHelper? = null // 缓存
    lateinit var mInflater: LayoutInflater
    var key: String = ""
    /**
     * Default area, replaced by the "areaId" extra when the launching intent carries one.
     */
    var areaId = 65
    override fun getLayoutId(): Int {
        return R.layout.activity_search_content
    }

    override fun initView() {
        with(titleBar!!) {
            visibility = View.GONE
        }
        ImmersiveUtil.setTranslucentForImageView(mContext, findViewById(R.id.llayout_title))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            val keyword: String = ret_content.text.toString()
            // The hint is checked before the typed text, so an empty hint stops the search with
            // the first message. The hint is only replaced by a non-blank "key" extra in initView.
            if (TextUtils.isEmpty(ret_content.hint.toString())) {
                ToastUtils.show("请输入搜索关键字")
            } else if (TextUtils.isEmpty(keyword)) {
                ToastUtils.show("请输入搜索内容")
            } else {
                //关键字缓存
                saveKeyword(keyword)
                // Rereads the cache so the history tags show the keyword just saved.
                initDatas()
                SearchResultActivity.start(mContext, keyword, areaId)
            }
        }
        mInflater = LayoutInflater.from(mContext)
        ret_content.setOnKeyListener { _, keyCode, event ->
            // A key press sends a key-down and a key-up; only the key-down searches.
            if ((keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) && event.action == KeyEvent.ACTION_DOWN) {
                if (TextUtils.isEmpty(ret_content.text.toString())) {
                    ToastUtils.show("请输入搜索关键字")
                } else {
                    //关键字缓存
                    saveKeyword(ret_content.text.toString())
                    initDatas()
                    SearchResultActivity.start(mContext, ret_content.text.toString(), areaId)
                }
            }
            // Returning false leaves the key event unconsumed, so the field still handles it
            // normally.
            false
        }

        // 历史搜索标签点击事件
        fl_content.setOnTagClickListener { view, position, _ ->
            ret_content.setText(tagHistoryAdapter!!.getItem(position).search_key_word)
            // Saves the text just copied from the tag, so a history tap refreshes that entry's
            // time rather than adding a copy.
            saveKeyword(ret_content.text.toString())
            initDatas()
            SearchResultActivity.start(mContext, ret_content.text.toString(), areaId)
            false
        }

        // 热搜标签点击事件
        rv_recommend.setOnTagClickListener { view, position, _ ->
            ret_content.setText(tagHotAdapter!!.getItem(position).content)
            saveKeyword(ret_content.text.toString())
            initDatas()
            SearchResultActivity.start(mContext, ret_content.text.toString(), areaId)
            false
        }
        // getStringExtra gives null when the extra is absent, and toString on a null String?
        // yields "null", which is why the next check also rejects that literal.
        key = (intent.getStringExtra("key") as String?).toString()
        areaId = intent.getIntExtra("areaId", areaId)

        if (!TextUtils.isEmpty(key) && "null" != key) {
            ret_content.hint = key
        }
    }

    override fun initDatas() {
        // Starts from an empty list, so a missing or unreadable cache shows no history instead of
        // stale entries.
        mSearchEntities = ArrayList()
        try {
            if (helper == null) {
                helper = DiskLruCacheHelper(mContext)
            }

            val str: String? = helper!!.getAsString("key_word")
            if (!TextUtils.isEmpty(str)) {
                // The anonymous TypeToken subclass keeps the generic list type, which Gson needs
                // to build SearchHistoryEntity items.
                val listType: Type = object : com.google.gson.reflect.TypeToken<List<SearchHistoryEntity?>>() {}.type
                mSearchEntities = Gson().fromJson(str, listType)
            }

            LogUtils.e(">>>>>>>$mSearchEntities")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(">>>>>>>" + e.message)
        }
        // With times 100, 300 and 200, the sort yields 300, 200, 100, so the most recent search is
        // shown first.
        if (mSearchEntities.isNotEmpty()) {
            //按照创建时间从大到小排序
            Collections.sort(mSearchEntities, CreateTimeComparator())
        }

        showHistoryTags(fl_content, mSearchEntities)
    }

    override fun loadData() {
        RemoteRepository.getInstance().topSearch()
                .safeSubscribe(object : BaseSubscriber<BaseListEntity<HomePlatformCostEntity>>() {
                    override fun _onNext(entity: BaseListEntity<HomePlatformCostEntity>) {
                        // Replaces the hot tags with the server's list on each successful
                        // response.
                        showHotTags(rv_recommend, entity.list)
                    }
                })
    }

    //自定义比较器根据创建时间的先后做判断
    class CreateTimeComparator : Comparator<SearchHistoryEntity> {
        /**
         * Orders by creatTime descending: for times 200 and 100 it returns -1, so 200 comes first,
         * and equal times return 0.
         */
        override fun compare(o1: SearchHistoryEntity, o2: SearchHistoryEntity): Int {
            return if (o1.creatTime > o2.creatTime) {
                -1
            } else if (o1.creatTime < o2.creatTime) {
                1
            } else 0
        }
    }

    /**
     * Holds the history shared by initDatas, which sorts it for display, and saveKeyword, which
     * reloads it from disk before changing it.
     */
    var mSearchEntities: MutableList<SearchHistoryEntity> = ArrayList()
    private fun saveKeyword(keyword: String) {
        try {
            if (helper == null) {
                helper = DiskLruCacheHelper(mContext)
            }
            var str: String? = helper!!.getAsString("key_word")
            if (!TextUtils.isEmpty(str)) {
                val listType: Type = object : com.google.gson.reflect.TypeToken<List<SearchHistoryEntity?>>() {}.type
                // Reloading discards the display order, so the list here is in stored, insertion
                // order.
                mSearchEntities = Gson().fromJson(str, listType)
            }
            var isExists = false
            if (mSearchEntities.isNotEmpty()) {
                for (searchEntity in mSearchEntities) {
                    // Matching is exact and case-sensitive, so "Tea" and "tea" are kept as
                    // separate entries.
                    if (searchEntity.search_key_word == keyword) {
                        isExists = true
                        // A repeated keyword only gets a new time and keeps its place in stored
                        // order.
                        searchEntity.creatTime = Date().time
                        break
                    }
                }
                if (isExists) {
                    str = Gson().toJson(mSearchEntities)
                    helper!!.put("key_word", str)
                } else {
                    mSearchEntities.add(SearchHistoryEntity(keyword, Date().time))
                    // With 10 stored entries, adding one makes 11, and removing index 0 brings it
                    // back to 10. The entry dropped is the earliest appended, even if its time was
                    // refreshed later.
                    if (mSearchEntities.size > 10) {
                        mSearchEntities.removeAt(0)
                    }
                    str = Gson().toJson(mSearchEntities)
                    helper!!.put("key_word", str)
                }
            } else {
                // Empty history: the keyword becomes the first entry.
                mSearchEntities.add(SearchHistoryEntity(keyword, Date().time))
                str = Gson().toJson(mSearchEntities)
                helper!!.put("key_word", str)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 历史标签
     */
    private fun showHistoryTags(
            tagFlowLayout: TagFlowLayout, list: List<SearchHistoryEntity>?) {
        // A null list leaves the current history adapter and tags unchanged.
        if (list == null) return
        tagHistoryAdapter = object : TagAdapter<SearchHistoryEntity>(list) {
            override fun getView(parent: FlowLayout,
                                 position: Int, t: SearchHistoryEntity): View {
                // Inflated against the flow layout for its layout params but not attached, because
                // the flow layout adds the returned view itself.
                val tv = mInflater.inflate(R.layout.tv_flow, tagFlowLayout, false) as RadiusTextView
                tv.text = t.search_key_word
                return tv
            }
        }
        // Setting a new adapter redraws all history tags, so each initDatas call fully replaces
        // them.
        tagFlowLayout.adapter = tagHistoryAdapter
    }

    /**
     * 热搜标签
     */
    private fun showHotTags(
            tagFlowLayout: TagFlowLayout, list: List<HomePlatformCostEntity>) {
        // Each tag shows the item's content, and a tap on it searches with that same text.
        tagHotAdapter = object : TagAdapter<HomePlatformCostEntity>(list) {
            override fun getView(parent: FlowLayout,
                                 position: Int, t: HomePlatformCostEntity): View {
                val tv = mInflater.inflate(R.layout.tv_flow, tagFlowLayout, false) as RadiusTextView
                tv.text = t.content
                return tv
            }
        }
        tagFlowLayout.adapter = tagHotAdapter
    }

    companion object {
        @JvmStatic
        fun start(context: Context, areaId: Int) {
            val intent = Intent(context, SearchContentActivity::class.java)
            intent.putExtra("areaId", areaId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, key: String, areaId: Int) {
            val intent = Intent(context, SearchContentActivity::class.java)
            intent.putExtra("areaId", areaId)
            // The key becomes the search field's hint unless it is blank.
            intent.putExtra("key", key)
            context.startActivity(intent)
        }
    }
}
