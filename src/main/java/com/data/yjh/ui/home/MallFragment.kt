/*
 * The mall page: the banner slides (a tap runs MallAdvertiseClickConsumer), the mall's top
 * categories in a grid (a tap opens that category's goods) and below them the mall goods of
 * HomeGoodsFragment. Banner and categories come through HomePresenter on the first resume.
 */
package com.data.yjh.ui.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.bgabanner.BGABanner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.data.yjh.R
import com.data.yjh.adapter.CategoryAdapter
import com.data.yjh.binding.FragmentNewHomeBinding
import com.data.yjh.entity.CategoryEntity
import com.data.yjh.entity.HomeAreaDataEntity
import com.data.yjh.entity.HomeBannerEntity
import com.data.yjh.entity.HomePlatformCostEntity
import com.data.yjh.tools.ImageLoader
import com.data.yjh.ui.home.activity.CategoryWithGoodsActivity
import com.data.yjh.ui.home.presenter.HomePresenter
import com.data.yjh.ui.home.view.HomeView
import com.jakewharton.rxbinding4.view.clicks
import com.zaltatia.libs.common.framework.base.fragment.BaseMvpFragment

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_new_home.*

class MallFragment : BaseMvpFragment<FragmentNewHomeBinding, HomeView, HomePresenter>(), HomeView {

    /**
     * The mall's top categories once loaded; a category slide of the banner looks its index up
     * here.
     */
    @JvmField
    var categories: List<CategoryEntity>? = null

    private val categoryAdapter = CategoryAdapter()

    override fun createPresenter(): HomePresenter = HomePresenter()

    override fun getLayoutId(): Int = R.layout.fragment_new_home

    override fun getAdapter(): BaseQuickAdapter<*, *> = categoryAdapter

    override fun getLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(requireContext(), 4)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        categoryAdapter.setOnItemClickListener { _, _, position ->
            CategoryWithGoodsActivity.start(requireContext(), position, categories)
        }
        banner_mall.setAdapter(BGABanner.Adapter<ImageView, HomeBannerEntity.HomeAdvertiseEntity> { _, itemView, model, _ ->
            ImageLoader.loadNormalImg(requireContext(), model.pic, itemView)
            // Only the first tap of each second counts, so a double tap opens one page.
            itemView.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(MallAdvertiseClickConsumer(this, model))
        })
        childFragmentManager.beginTransaction().replace(R.id.fl_mall_goods, HomeGoodsFragment.newInstance()).commit()
    }

    override fun initData() {
    }

    override fun requestData() {
        mPresenter.getBannerData()
        mPresenter.getRequestCategory()
    }

    override fun getBannerData(data: HomeBannerEntity) {
        banner_mall.setData(data.advertiseList, null)
    }

    override fun getTopCategory(data: List<CategoryEntity>) {
        categories = data
        categoryAdapter.setList(data)
        // The categories come in one answer, so the grid has no load-more footer (setList turns
        // it back on).
        categoryAdapter.loadMoreModule.isEnableLoadMore = false
    }

    override fun getPlatformCostData(data: List<HomePlatformCostEntity>) {
    }

    override fun getTotalCartNum(num: Int) {
    }

    override fun getCenterData(data: HomeAreaDataEntity) {
    }

    override fun getHotSearchKeyWord(data: List<HomePlatformCostEntity>) {
    }
}
