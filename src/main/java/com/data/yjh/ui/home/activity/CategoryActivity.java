/*
 * Loads the category list from the service and shows one pager page per category, each a
 * CategoryParentFragment built from that category's background and child list. Beside the pager is
 * a vertical column of tabs, built only for categories whose showStatus is non-zero. Because
 * hidden categories still own a page but no tab, page positions and tab indexes differ, and
 * tabIndex converts the first into the second. A tab click or a page selection moves the pager,
 * restyles the tabs and scrolls the tab column so the chosen tab sits centred. The adapter, the
 * page listener and the tab lists are only built inside loadData's response callback.
 */
package com.data.yjh.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.data.yjh.binding.PagerLayoutBinding;
import com.data.yjh.entity.CategoryEntity;
import com.data.yjh.http.ApiConfig;
import com.data.yjh.http.BaseSubscriber;
import com.data.yjh.ui.home.CategoryParentFragment;
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseActivty;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseEntity;
import com.zaltatia.libs.baselib.widget.view.EasyStatusView;
import com.data.yjh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CategoryActivity extends BaseActivty<PagerLayoutBinding> {

    /**
     * viewportHeight and halfViewportHeight cache measured sizes, with 0 meaning not measured yet;
     * selectedPosition is the last page handled by onPageSelected, and initialPosition is the page
     * asked for by the launcher.
     */
    private int viewportHeight = 0, halfViewportHeight = 0, selectedPosition = 0, initialPosition;
    /**
     * Category list from the server; its index is the page position, and it also holds categories
     * that have no tab.
     */
    private List<CategoryEntity> categoryList;
    private CategoryPagerAdapter pagerAdapter;
    private LayoutInflater inflater;
    /**
     * Filled by setupTabs in the same order, one entry per shown category.
     */
    private List<View> tabContainers;
    private List<TextView> tabTitleViews;
    private List<View> tabIndicators;

    /**
     * Keeps tab styling and tab scroll in step with the pager; the selectedPosition check skips
     * restyling when the same page is reported again.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (binding.viewPager.getCurrentItem() != position) {
                binding.viewPager.setCurrentItem(position);
            }
            if (selectedPosition != position) {
                updateTabStyles(position);
                scrollToTab(position);
            }
            // Recorded after the comparison above, so the next call compares against this page.
            selectedPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * The tab view's id was set to its category index in setupTabs, which is also its page
     * position, so a click jumps straight to that page without animation; onPageSelected then
     * restyles and scrolls.
     */
    private View.OnClickListener tabClickListener = view -> {
        binding.viewPager.setCurrentItem(view.getId(), false);
    };


    public static void start(Context context) {
        Intent intent = new Intent(context, CategoryActivity.class);
        context.startActivity(intent);
    }


    /**
     * The position is read back in initDatas as the first page to show; the other start leaves it
     * out, so the page defaults to 0.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 更新tab样式，突出显示被选中的tab
     *
     * @param position 被选中tab的position。
     */
    private void updateTabStyles(int position) {
        // tabContainers, tabTitleViews and tabIndicators are parallel lists, so index i is the
        // same tab in all three. The page position becomes the index of its tab in them.
        position = tabIndex(position);
        // Every other tab is reset to the plain style, and the chosen one is highlighted after the
        // loop.
        for (int i = 0; i < tabTitleViews.size(); i++) {
            if (i != position) {
                tabContainers.get(i).setBackgroundColor(Color.parseColor("#ffffff"));
                tabTitleViews.get(i).setTextColor(Color.parseColor("#333333"));
                tabTitleViews.get(i).getPaint().setFakeBoldText(false);
                tabIndicators.get(i).setVisibility(View.INVISIBLE);
            }
        }
        tabIndicators.get(position).setVisibility(View.VISIBLE);
        tabContainers.get(position).setBackgroundResource(R.color.color_f0);
        tabTitleViews.get(position).setTextColor(Color.parseColor("#ff4646"));
        tabTitleViews.get(position).getPaint().setFakeBoldText(false);
    }

    /**
     * tab列表滚动，使选中的tab居中
     *
     * @param position 要滚动到的tab的position。
     */
    private void scrollToTab(int position) {
        position = tabIndex(position);
        // Subtracting half the viewport and adding half the tab's height puts the tab's centre at
        // the viewport's centre. Example: a viewport of 800 gives 400; a tab with top 1000 and
        // height 100 gives 1000 - 400 + 50 = 650, and 650 + 400 is the tab's centre, 1050.
        int scrollY = tabContainers.get(position).getTop() -
                getHalfViewportHeight() +
                getViewHeight(tabContainers.get(position)) / 2;
        binding.scrollView.smoothScrollTo(0, scrollY);
    }


    /**
     * The index in the tab lists of the page's tab: only categories with a non-zero showStatus
     * have a tab, so it counts those before the page.
     */
    private int tabIndex(int position) {
        // Example: with showStatus values 1, 0, 1, 1 and position 3, categories 0 and 2 are
        // counted, giving tab 2, the third tab.
        int tab = 0;
        for (int i = 0; i < position; i++) {
            if (categoryList.get(i).getShowStatus() != 0) {
                tab++;
            }
        }
        return tab;
    }

    private int getHalfViewportHeight() {
        // The value is cached only once it is non-zero; before layout the scroll view measures 0,
        // so the cache stays empty and is retried on the next call.
        if (halfViewportHeight == 0) {
            halfViewportHeight = getViewportHeight() / 2;
        }
        return halfViewportHeight;
    }

    private int getViewportHeight() {
        if (viewportHeight == 0) {
            viewportHeight = binding.scrollView.getBottom() - binding.scrollView.getTop();
        }
        return viewportHeight;
    }

    private int getViewHeight(View view) {
        return view.getBottom() - view.getTop();
    }

    /**
     * Builds one tab per shown category into the content_frame layout from the categoryList field,
     * then highlights the initial page's tab and opens that page.
     */
    private void setupTabs(List<CategoryEntity> categoriesList) {
        LinearLayout listTab = findViewById(R.id.content_frame);
        tabTitleViews = new ArrayList<>();
        tabIndicators = new ArrayList<>();
        tabContainers = new ArrayList<>();
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).getShowStatus() != 0) {
                View view = inflater.inflate(R.layout.item_category_tab, null);
                // The id is the category index, that is, the page position, which tabClickListener
                // reads back.
                view.setId(i);
                view.setOnClickListener(tabClickListener);
                TextView title = view.findViewById(R.id.text);
                View indicator = view.findViewById(R.id.tab_indicator);
                title.setText(categoryList.get(i).getName());
                title.setSingleLine();
                // Titles are kept to one line of at most 5 ems and cut with an ellipsis at the
                // end.
                title.setMaxEms(5);
                title.setEllipsize(TextUtils.TruncateAt.END);
                listTab.addView(view);
                tabTitleViews.add(title);
                tabIndicators.add(indicator);
                tabContainers.add(view);
            }
        }
        // Styles are applied here directly because the pager only reports a page change, and for
        // initialPosition 0 there is none; a non-zero initialPosition also passes through
        // onPageSelected, which scrolls its tab into view.
        updateTabStyles(initialPosition);
        binding.viewPager.setCurrentItem(initialPosition, false);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_category;
    }

    @Override
    public void initDatas() {
        // Defaults to the first page when the launcher passed no position.
        initialPosition = getIntent().getIntExtra("position", 0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setEasyStatusView((EasyStatusView) binding.divider);
        binding.viewPager.setNoScroll(true);
    }

    @Override
    public void loadData() {
        // inflater must exist before setupTabs runs in the response callback.
        categoryList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        statusView.loading();
        // The request runs on an io thread, delivers on the main thread and is bound to the
        // activity's lifecycle.
        ApiConfig.getIns().getService()
                .getCategory(65, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseSubscriber<BaseEntity<List<CategoryEntity>>>() {
                    @Override
                    public void _onNext(BaseEntity<List<CategoryEntity>> categoryEntityBaseEntity) {
                        categoryList = categoryEntityBaseEntity.data;
                        // An empty list shows the empty state, and no pager or tabs are built.
                        if (categoryList.isEmpty()) {
                            statusView.empty();
                        } else {
                            statusView.content();
                            // The adapter and the listener are set before setupTabs, which moves
                            // the pager to initialPosition and so needs the pages to exist.
                            pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
                            binding.viewPager.setAdapter(pagerAdapter);
                            binding.viewPager.addOnPageChangeListener(pageChangeListener);
                            setupTabs(categoryList);
                        }
                    }
                });
    }


    private class CategoryPagerAdapter extends FragmentPagerAdapter {

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // One page per category, including those with showStatus 0 that have no tab.
            return categoryList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it holds no fragment for the position yet;
            // the new page gets the category's background and child list as arguments.
            Fragment fragment = new CategoryParentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("background", categoryList.get(position).getBackground());
            bundle.putSerializable("list", (Serializable) categoryList.get(position).getChildCategoryList());
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
