/*
 * Shows one category's goods as a paged two-column grid, with a four-column header of child
 * categories above it. getAdapter creates goodsAdapter, and initView adds the header to it, so
 * getAdapter must run before initView. initData reads the "list", "id" and "position" arguments
 * and calls requestData, which loads a goods page for type "65" and refills the header grid.
 * Scrolling sums the vertical offset and tells the host CategoryWithGoodsActivity whether it has
 * passed 100 pixels. A header tap opens either the full category screen or a search for the tapped
 * child category.
 */
package com.data.yjh.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.data.yjh.R;
import com.data.yjh.adapter.CategoryGridAdapter;
import com.data.yjh.adapter.GoodsAdapter;
import com.data.yjh.binding.HomeListBinding;
import com.data.yjh.entity.CategoryEntity;
import com.data.yjh.entity.HomeGoodsEntity;
import com.data.yjh.http.BaseSubscriber;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.ui.home.activity.CategoryActivity;
import com.data.yjh.ui.home.activity.CategoryWithGoodsActivity;
import com.data.yjh.ui.home.activity.SearchResultActivity;
import com.zaltatia.libs.core.framework.base.fragment.BaseListFragment;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity;
import com.zaltatia.libs.baselib.widget.title.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryGoodsFragment extends BaseListFragment<HomeListBinding> {

    GoodsAdapter goodsAdapter;

    View headerView;

    int categoryId = 0;
    /**
     * This fragment's own tab position in the host, passed to CategoryActivity by the "more" cell.
     * It is not the row position of a click.
     */
    int position = 0;
    /**
     * Child categories from the "list" argument. requestData reads its size, so it must be
     * non-null.
     */
    List<CategoryEntity.ChildCategoryListEntity> childCategories;

    CategoryGridAdapter categoryAdapter;

    /**
     * A running sum of every vertical scroll delta, so it roughly tracks the distance scrolled
     * from the top.
     */
    public int scrollOffset;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }


    @Override
    protected void initData() {
        // The "background" and "logo" values are read but not kept.
        getArguments().getString("background");
        getArguments().getString("logo");
        childCategories = (List<CategoryEntity.ChildCategoryListEntity>) getArguments().getSerializable("list");
        categoryId = getArguments().getInt("id");
        position = getArguments().getInt("position");
        requestData();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setEasyStatusView(view.findViewById(R.id.bounceScrollView));
        statusView.loading();
        binding.recyclerView.setPadding(0, 0, TitleBarView.dip2px(10), 0);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast means the host activity must be a CategoryWithGoodsActivity. changeTab
                // receives true once the summed offset passes 100, for example after scrolls of 60
                // and 50 pixels, and false again after scrolling back below 100.
                scrollOffset += dy;
                ((CategoryWithGoodsActivity) getActivity()).changeTab(scrollOffset > 100);
            }
        });
        // The header is inflated without a parent, then added to the goods adapter before its
        // inner grid is set up.
        headerView = View.inflate(context, R.layout.layout_header_category, null);
        goodsAdapter.addHeaderView(headerView);
        categoryAdapter = new CategoryGridAdapter();
        RecyclerView categoriesList = headerView.findViewById(R.id.childCategories);
        categoriesList.setLayoutManager(new GridLayoutManager(context, 4));
        categoriesList.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.more) {
                    // Uses the outer HomeCategoryGoodsFragment.this.position, because the
                    // listener's own position parameter hides that field.
                    CategoryActivity.start(context, HomeCategoryGoodsFragment.this.position);
                } else if (view.getId() == R.id.childCategoryName) {
                    // Searches with an empty keyword, the tapped child category id as a string,
                    // and type 65.
                    SearchResultActivity.start(context,
                            "",
                            categoryAdapter.getData().get(position).getId() + "",
                            65);
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        goodsAdapter = new GoodsAdapter(65);
        return goodsAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    protected void requestData() {
        // The goods list is filtered by categoryId and the inherited page number. Its result
        // arrives asynchronously, while the header refill below runs right away.
        RemoteRepository.getInstance().getProductGoodsList("65", categoryId, page)
                .compose(this.bindToLifecycle())
                .safeSubscribe(new BaseSubscriber<BaseListEntity<HomeGoodsEntity.ListEntity>>() {
                    @Override
                    public void _onNext(BaseListEntity<HomeGoodsEntity.ListEntity> listEntityBaseListEntity) {
                        loadModeAndRefresh(goodsAdapter, listEntityBaseListEntity.list);
                        statusView.content();
                    }
                });
        // More than eight child categories: show the first seven plus a "more" entry
        if (childCategories.size() > 8) {
            List<CategoryEntity.ChildCategoryListEntity> categoryList = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                categoryList.add(childCategories.get(i));
            }
            // The synthetic entry has no id and is marked only by its category type and display
            // name.
            CategoryEntity.ChildCategoryListEntity more = new CategoryEntity.ChildCategoryListEntity();
            more.setCategoryType("Android_More");
            more.setName("查看更多");
            categoryList.add(more);
            categoryAdapter.setList(categoryList);
        } else {
            categoryAdapter.setList(childCategories);
        }
    }
}
