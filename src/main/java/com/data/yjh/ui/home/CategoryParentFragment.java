/*
 * Groups the child categories passed in the arguments by their category type and shows the groups
 * in a list over a background image, with no network call. initView creates the adapter and shows
 * the loading state. initData reads the "background" and "list" arguments, then calls requestData,
 * which builds CategoryEntity groups and passes them to the adapter. requestData uses
 * parentAdapter and statusView from initView, so initView must run first. Refresh and load-more
 * are turned off.
 */
package com.data.yjh.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.data.yjh.R;
import com.data.yjh.adapter.CategoryParentAdapter;
import com.data.yjh.binding.HomeListBinding;
import com.data.yjh.entity.CategoryEntity;
import com.data.yjh.tools.ImageLoader;
import com.zaltatia.libs.core.framework.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CategoryParentFragment extends BaseFragment<HomeListBinding> {

    /**
     * Raw categories from the "list" argument; requestData loops over them twice, so they must be
     * non-null by then.
     */
    List<CategoryEntity.ChildCategoryListEntity> categories;
    CategoryParentAdapter parentAdapter;

    String backgroundUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initData() {
        // Throws if no arguments Bundle was set.
        backgroundUrl = getArguments().getString("background");
        ImageLoader.loadRectImg(backgroundUrl, binding.backgroundImage);
        categories = (List<CategoryEntity.ChildCategoryListEntity>) getArguments().getSerializable("list");
        requestData();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        parentAdapter = new CategoryParentAdapter(context);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(parentAdapter);
        setEasyStatusView(view.findViewById(R.id.bounceScrollView));
        statusView.loading();
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void requestData() {
        // Group visible child categories by type; an empty type goes under "其他"
        Map map = new TreeMap();
        // The first pass only collects distinct keys and skips categories with showStatus 0. The
        // TreeMap drops duplicate keys and keeps them in natural String order.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getShowStatus() == 0) continue;
            if (!map.containsKey(
                    TextUtils.isEmpty(categories.get(i).getCategoryType())
                            ? "其他"
                            : categories.get(i).getCategoryType())) {
                map.put(TextUtils.isEmpty(
                        categories.get(i).getCategoryType())
                        ? "其他"
                        : categories.get(i).getCategoryType(), new ArrayList());
            }
        }
        // Builds one empty, named CategoryEntity per key, in the TreeMap's sorted order.
        List<CategoryEntity> mCategoryList = new ArrayList<>();
        Set set = map.keySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            CategoryEntity category = new CategoryEntity();
            category.setChildCategoryList(new ArrayList<>());
            category.setName((String) iterator.next());
            mCategoryList.add(category);
        }
        // The second pass must apply the same visibility and empty-type rules as the first, or
        // some entries would match no group. It costs groups × categories comparisons.
        for (int i = 0; i < mCategoryList.size(); i++) {
            for (int j = 0; j < categories.size(); j++) {
                if (categories.get(j).getShowStatus() == 0) continue;
                if (mCategoryList.get(i).getName().equals(
                        TextUtils.isEmpty(categories.get(j).getCategoryType())
                                ? "其他"
                                : categories.get(j).getCategoryType())) {
                    mCategoryList.get(i).getChildCategoryList().add(categories.get(j));
                }
            }
        }

        // Largest groups first
        Collections.sort(mCategoryList, (o1, o2) -> (-(o1.getChildCategoryList().size()
                - o2.getChildCategoryList().size())));

        // The sort is stable, so groups of equal size keep their key order. For example, types
        // "B", "A", "B", "" give keys "A", "B", "其他" with sizes 1, 2, 1, and the list shows B, A,
        // 其他.
        statusView.content();
        parentAdapter.setList(mCategoryList);
    }
}
