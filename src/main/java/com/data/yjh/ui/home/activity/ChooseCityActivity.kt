/*
 * Shows a searchable, letter-indexed list of cities loaded from a bundled JSON asset. A header
 * above the list holds the caller's location text and a four-column grid of hot cities. initDatas
 * parses and sorts the asset into list and builds the list adapter. It also wires the side letter
 * bar to jump to sections, and a row click posts the chosen item on the event bus under
 * "CHOOSE_LOCATION" and closes the screen. The text watcher from initView filters that same list
 * through the shared adapter, and start launches the screen with the location passed as an extra.
 */
package com.data.yjh.ui.home.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.data.yjh.R
import com.data.yjh.adapter.CityListAdapter
import com.data.yjh.adapter.ProvinceAdapter
import com.data.yjh.entity.ProvinceBean
import com.data.yjh.view.QuickLocationBar
import com.zaltatia.libs.common.utils.GetJsonDataUtil
import com.zaltatia.libs.baselib.widget.view.RadiusTextView
import com.google.gson.Gson
import com.selnovia.mll.newbase.NewBaseActivity
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import kotlinx.android.synthetic.main.activity_choose_city.*
import org.json.JSONArray
import org.simple.eventbus.EventBus

/**
 *城市选择
 *
 */
class ChooseCityActivity : NewBaseActivity() {
    /**
     * Set from the "location" launch extra in initDatas and shown in the header's location view.
     */
    var location=""
    lateinit var headerView : View
    lateinit var hotAdapter : ProvinceAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_choose_city
    }

    override fun initView() {
        et_city.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // An empty query restores the full sorted list. Otherwise a city matches when its
                // nameSort equals the query ignoring case, or its name contains the query, e.g.
                // "b" keeps entries whose nameSort is "B".
                if (TextUtils.isEmpty(s.toString())){
                    adapter!!.setList(list)
                    adapter!!.notifyDataSetChanged()
                }else{
                    val tempList = list .filter { it.nameSort.equals(s.toString(),true) || it.name.contains(s.toString()) }
                    LogUtils.e(">>>> $tempList")
                    adapter!!.setList(tempList)
                    adapter!!.notifyDataSetChanged()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun loadData() {

    }

    /**
     * The full parsed and sorted list; filtering builds new lists from it and never changes it, so
     * clearing the query can always restore it.
     */
    var list: List<ProvinceBean> = mutableListOf()

    var adapter: CityListAdapter? = null

    override fun initDatas() {
        val json = GetJsonDataUtil().getJson(mContext, "categorycity.json")
        list = parseData(json)
        adapter = CityListAdapter(mContext, list)
        rv_content.adapter = adapter
        adapter!!.getCityMap()
        rv_content.dividerHeight = 0
        rv_content.onItemClickListener = object :AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // position 0 is the header view
                EventBus.getDefault().post(adapter!!.getItem(position-1),"CHOOSE_LOCATION")
                finish()
            }

        }
        qlb_bar.setOnTouchLitterChangedListener(object :QuickLocationBar.OnTouchLetterChangedListener{
            override fun touchLetterChanged(letter: String?) {
                // cityMap maps a letter to a row position in the adapter's data. headerViewsCount
                // is added because ListView positions count the header first, e.g. a letter at row
                // 5 with one header scrolls to 6. A letter not in the map leaves the scroll
                // unchanged.
                val cityMap = adapter!!.getCityMap()
                if(cityMap[letter]!=null){
                    val realPosition = cityMap[letter]
                    rv_content.setSelection(realPosition!! + rv_content.headerViewsCount)
                }
            }
        })
        qlb_bar.setTextDialog(rtv_dialog)

        headerView = View.inflate(mContext, R.layout.layout_choose_city_header, null)
        rv_content.addHeaderView(headerView)
        val hotList = mutableListOf<ProvinceBean>()
        // Hot cities are chosen by exact name match while walking list, so they appear in list's
        // sorted order rather than the order of the names below.
        list.forEach {
            if (it.name in listOf("成都","北京","上海","杭州","深圳","广州","东莞","佛山","天津","武汉","南京","苏州")){
                hotList.add(it)
            }
        }

        // The header layout reuses the id rv_content, so it is looked up inside headerView to get
        // the header's grid and not the activity's list.
        var rvHot = headerView.findViewById<RecyclerView>(R.id.rv_content)
        var tvLocation = headerView.findViewById<RadiusTextView>(R.id.location)
        rvHot.layoutManager = GridLayoutManager(mContext, 4)
        hotAdapter = ProvinceAdapter(mContext)
        rvHot.adapter = hotAdapter
        hotAdapter.setList(hotList)
        location = intent.getStringExtra("location").toString()
        tvLocation.text = location
    }

    /**
     * Each array element is turned back into a string and mapped to ProvinceBean by Gson. A parse
     * error is printed, and the entries read before it are kept and still sorted, so malformed
     * JSON gives a partial or empty list instead of a crash.
     */
    fun parseData(result: String): ArrayList<ProvinceBean> {//Gson
        val detail = ArrayList<ProvinceBean>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                val entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceBean::class.java)
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Collections.sort(detail, NameSortComparator())
        return detail
    }




    class NameSortComparator : Comparator<ProvinceBean> {

        override fun compare(o1: ProvinceBean, o2: ProvinceBean): Int {
            var result = 0
            // "@" entries sort before everything and "#" entries after; equal keys are equal and all
            // others compare by nameSort as case-sensitive strings.
            if (o1.nameSort == o2.nameSort) {
                result = 0
            } else if (o1.nameSort == "@" || o2.nameSort == "#") {
                // #排后面
                result = -1
            } else if (o1.nameSort == "#" || o2.nameSort == "@") {
                result = 1
            } else {
                result = o1.nameSort.compareTo(o2.nameSort)
            }
            return result

        }
    }

    companion object{
        @JvmStatic
        fun start(context: Context, location: String) {
            val intent = Intent(context, ChooseCityActivity::class.java).putExtra("location",location)
            context.startActivity(intent)
        }
    }
}
