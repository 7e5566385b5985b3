/*
 * Shows the categories passed in the launching intent as pages of HomeCategoryGoodsFragment in a
 * pager linked to a tab layout, with a header image (backButton) showing the selected category's
 * background. The pager's page listener drives the rest: it loads the new page's header image,
 * records currentPosition, and calls changeTab with whether that fragment's scrollOffset is past
 * 100. changeTab switches the title bar, tab strip and search bar between an opaque white style
 * and a transparent one with white text. currentPosition is shared state: the image callback
 * compares against it to drop stale loads, and changeTab uses it to pick the large tab. All setup
 * happens in initDatas and initView, and loadData makes no request.
 */
package com.data.yjh.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.data.yjh.R;
import com.data.yjh.binding.TitleTabBinding;
import com.data.yjh.entity.CategoryEntity;
import com.data.yjh.ui.home.HomeCategoryGoodsFragment;
import com.zaltatia.libs.common.base.adapter.pager.HomePagerAdapter;
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseActivty;
import com.zaltatia.libs.baselib.widget.title.TitleBarView;
import com.zaltatia.libs.baselib.widget.view.RadiusLinearLayout;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryWithGoodsActivity extends BaseActivty<TitleTabBinding> {
    /**
     * fragments and titles run in parallel, one entry per category in intent order, and are handed
     * to HomePagerAdapter.
     */
    HomePagerAdapter pagerAdapter;
    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    /**
     * Index of the page now shown, and so the page the header image is meant for.
     */
    int currentPosition;
    List<CategoryEntity> categories;

    private void loadHeaderImage(int currentPosition) {
        // The load waits for the next pre-draw pass so that backButton has been laid out; the
        // listener removes itself first, so each call loads once.
        binding.backButton.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                binding.backButton.getViewTreeObserver().removeOnPreDrawListener(this);
                int height = binding.backButton.getHeight();
                int width = binding.backButton.getWidth();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);

                // The parameter, not the field, picks the image, so the load is for the page asked
                // for at call time.
                String imageUrl = categories.get(currentPosition).getBackground();
                RequestOptions options = new RequestOptions()
                        .priority(Priority.NORMAL);
                // Loads as a bitmap so its size can be read; the listener only logs and returns
                // false, so Glide still hands the result or failure to the target below.
                Glide.with((Activity) context)
                        .asBitmap()
                        .load(imageUrl)
                        .apply(options)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                LogUtils.e(">>> onLoadFailed ");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                return false;
                            }
                        })
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                // A load for a page that is no longer shown is dropped.
                                if (currentPosition != CategoryWithGoodsActivity.this.currentPosition) return;
                                int imageWidth = resource.getWidth();
                                int imageHeight = resource.getHeight();
                                // The view gets the screen width and a height that keeps the
                                // image's aspect ratio. Example: a 750 x 400 image with a
                                // backButton 1080 wide gives 400 * 1080 / 750 = 576; multiplying
                                // before dividing keeps integer precision.
                                layoutParams.width = ScreenUtils.getScreenWidth();
                                ScreenUtils.getScreenWidth();
                                layoutParams.height = imageHeight * binding.backButton.getWidth() / imageWidth;
                                // The new FrameLayout params replace the view's existing ones, so
                                // only this width and height are kept.
                                binding.backButton.setLayoutParams(layoutParams);
                                binding.backButton.setImageBitmap(resource);
                                LogUtils.e(">>> Success ");
                            }
                        });
                // Returning true lets this frame draw.
                return true;
            }
        });
    }

    /**
     * @param position   选中一级类别下标
     * @param categories 一级类别列表
     */
    public static void start(Context context, int position, List<CategoryEntity> categories) {
        // The list's runtime type must implement Serializable or the cast throws; both extras are
        // read back in initDatas.
        Intent intent = new Intent(context, CategoryWithGoodsActivity.class);
        intent.putExtra("categoryEntities", (Serializable) categories);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


    /**
     * True while the opaque style is shown; onTabSelected reads it to colour a newly chosen tab.
     */
    boolean isTabSelected = true;
    /**
     * Assigned when the title bar builds its center view in initView; changeTab needs it to be
     * set.
     */
    RadiusLinearLayout searchBar;

    /**
     * true gives white backgrounds, dark tab text and red for the selected tab; false gives
     * transparent backgrounds and white text on every tab.
     */
    public void changeTab(boolean isSelected) {
        isTabSelected = isSelected;
        if (isSelected) {
            binding.tabLayout.setTabTextColors(getResources().getColor(R.color.color_333), getResources().getColor(R.color.color_money_red));
            binding.titleBar.setBackgroundColor(Color.WHITE);
            binding.tabLayout.setBackgroundColor(Color.WHITE);
            searchBar.setSelected(true);
        } else {
            searchBar.setSelected(false);
            binding.titleBar.setBackgroundColor(Color.TRANSPARENT);
            binding.tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
            binding.tabLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        // Every tab then gets a fresh TextView: 19dip for currentPosition and 16dip for the rest,
        // red or dark in the opaque style and white in the transparent one. The old custom view is
        // cleared first so the new one replaces it.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            if (isSelected) {
                if (currentPosition == i) {
                    TabLayout.Tab tabSelected = binding.tabLayout.getTabAt(currentPosition);
                    tabSelected.setCustomView(null);
                    TextView textView1 = new TextView(context);
                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
                    textView1.setTextColor(getResources().getColor(R.color.color_money_red));
                    textView1.setText(tabSelected.getText());
                    tabSelected.setCustomView(textView1);
                } else {
                    TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                    tab.setCustomView(null);
                    TextView textView = new TextView(context);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    textView.setTextColor(getResources().getColor(R.color.color_333));
                    textView.setText(tab.getText());
                    tab.setCustomView(textView);
                }
            } else {
                if (currentPosition == i) {
                    TabLayout.Tab tabSelected = binding.tabLayout.getTabAt(currentPosition);
                    tabSelected.setCustomView(null);
                    TextView textView1 = new TextView(context);
                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
                    textView1.setTextColor(getResources().getColor(R.color.white));
                    textView1.setText(tabSelected.getText());
                    tabSelected.setCustomView(textView1);
                } else {
                    TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                    tab.setCustomView(null);
                    TextView textView = new TextView(context);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setText(tab.getText());
                    tab.setCustomView(textView);
                }
            }
        }

    }


    @Override
    public int getLayout() {
        return R.layout.activity_category_with_goods;
    }

    @Override
    public void initDatas() {
        // With no extra, the field's own value, 0 at first, is kept.
        currentPosition = getIntent().getIntExtra("position", currentPosition);
        categories = (List<CategoryEntity>) getIntent().getSerializableExtra("categoryEntities");
        // Linked before the adapter exists; the tab layout fills its tabs from the adapter's page
        // titles once the adapter is set below.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Can run before the pager is set up, because the load waits for the next pre-draw.
        loadHeaderImage(currentPosition);
        // Each fragment gets its category's background, its backgroundStyle as logo, its id, its
        // own page index and its child list.
        for (int i = 0; i < categories.size(); i++) {
            Fragment fragment = new HomeCategoryGoodsFragment();
            Bundle bundle = new Bundle();
            String background = categories.get(i).getBackground();
            String logo = categories.get(i).getBackgroundStyle();
            bundle.putString("background", background);
            bundle.putString("logo", logo);
            bundle.putInt("id", categories.get(i).getId());
            bundle.putInt("position", i);
            bundle.putSerializable("list", (Serializable) categories.get(i).getChildCategoryList());
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(categories.get(i).getName());
        }
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        // Set before the page listener is added, so this first jump calls neither loadHeaderImage
        // again nor changeTab.
        binding.viewPager.setCurrentItem(currentPosition);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // loadHeaderImage is called before currentPosition changes, but by the time the
                // image arrives the field holds this position, so the result is kept.
                loadHeaderImage(position);
                currentPosition = position;
                // Example: a fragment scrolled 150 gets the opaque style; one at 100 or less gets
                // the transparent one.
                changeTab(((HomeCategoryGoodsFragment) fragments.get(currentPosition)).scrollOffset > 100);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first selected tab starts with a white 19dip label before any tab event fires.
        TabLayout.Tab tab1 = binding.tabLayout.getTabAt(currentPosition);
        TextView textView1 = new TextView(context);
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        textView1.setTextColor(getResources().getColor(R.color.white));
        textView1.setText(tab1.getText());
        tab1.setCustomView(textView1);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                TextView textView1 = new TextView(context);
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
                // The newly chosen tab's label follows the current style through isTabSelected.
                textView1.setTextColor(getResources().getColor(isTabSelected ? R.color.color_money_red : R.color.white));
                textView1.setText(tab.getText());
                tab.setCustomView(textView1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view returns the tab to its default label, drawn with the
                // text colours set by changeTab.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The base title bar is hidden; binding.titleBar is used instead.
        hideTitleBar();
        // Both the search bar's click and the center action's own click open SearchContentActivity
        // with 65; the left text closes the activity.
        binding.titleBar.addCenterAction(new TitleBarView.ViewAction() {
            @Override
            public Object getData() {
                View view = View.inflate(context, R.layout.layout_title_search, null);
                searchBar = view.findViewById(R.id.rll_search);
                searchBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchContentActivity.start(context, 65);
                    }
                });
                return view;
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                return view -> {
                    SearchContentActivity.start(context, 65);
                };
            }
        }).setOnLeftTextClickListener(v -> {
            finish();
        });

    }

    /**
     * Nothing to fetch: initDatas builds everything from the intent's category list.
     */
    @Override
    public void loadData() {


    }
}
