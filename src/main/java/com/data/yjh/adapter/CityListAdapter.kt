package com.data.yjh.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.data.yjh.R
import com.data.yjh.entity.ProvinceBean

/**
 * 城市列表: cities sorted by their index letter (nameSort). The first city of each letter shows
 * the letter above its name.
 */
class CityListAdapter(var mContext: Context, private var cities: List<ProvinceBean>) : BaseAdapter() {

    fun setList(list: List<ProvinceBean>) {
        cities = list
    }

    /**
     * Index letter → position of its first city in the list shown, for the letter bar.
     */
    fun getCityMap(): Map<String, Int> {
        val cityMap = HashMap<String, Int>()
        cities.forEachIndexed { position, city ->
            if (!cityMap.containsKey(city.nameSort)) cityMap[city.nameSort] = position
        }
        return cityMap
    }

    override fun getCount(): Int = cities.size

    override fun getItem(position: Int): ProvinceBean = cities[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(mContext).inflate(R.layout.item_city_list, parent, false)
        val city = cities[position]
        val letter = view.findViewById<TextView>(R.id.tv_letter)
        letter.text = city.nameSort
        letter.visibility =
            if (position == 0 || cities[position - 1].nameSort != city.nameSort) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.tv_city_name).text = city.name
        return view
    }
}
