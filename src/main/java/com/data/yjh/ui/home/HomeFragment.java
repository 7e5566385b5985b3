/*
 * Runs a home screen as an MVP fragment: initView builds a two-column staggered goods list whose
 * header holds an icon grid, two banners, a category strip, themed product areas and two flipping
 * tickers. initData asks the presenter for all header data, and the results come back through the
 * HomeView callbacks, which fill the header; requestData pages the goods from the API directly.
 * centerData and topCategories are shared between those callbacks and the click handlers, and
 * handlers that need topCategories before it has arrived request it again instead of navigating.
 * onResume loads the user, whose member id goes through the Handler to set a push alias, retried
 * after a timeout.
 */
package com.data.yjh.ui.home;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.adapter.GoodsAdapter;
import com.data.yjh.adapter.HomeCategoryAdapter;
import com.data.yjh.adapter.CategoryAdapter;
import com.data.yjh.adapter.ProductGridAdapter;
import com.data.yjh.binding.FragmentHomeBinding;
import com.data.yjh.binding.HomeHeaderBinding;
import com.data.yjh.entity.CategoryEntity;
import com.data.yjh.entity.HomeAreaDataEntity;
import com.data.yjh.entity.HomeBannerEntity;
import com.data.yjh.entity.HomeGoodsEntity;
import com.data.yjh.entity.HomePlatformCostEntity;
import com.data.yjh.entity.LoginInfoEntity;
import com.data.yjh.entity.ProvinceBean;
import com.data.yjh.http.ApiConfig;
import com.data.yjh.http.BaseSubscriber;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.js.WebViewActivity;
import com.data.yjh.tools.ImageLoader;
import com.data.yjh.tools.location.LocationHelper;
import com.data.yjh.tools.location.LocationListener;
import com.data.yjh.ui.home.activity.CategoryActivity;
import com.data.yjh.ui.home.activity.CategoryWithGoodsActivity;
import com.data.yjh.ui.home.activity.GuoTongOilActivity;
import com.data.yjh.ui.home.activity.MsgCenterActivity;
import com.data.yjh.ui.home.activity.SearchContentActivity;
import com.data.yjh.ui.home.presenter.HomePresenter;
import com.data.yjh.ui.home.view.HomeView;
import com.data.yjh.view.GridSpacingItemDecoration;
import com.zaltatia.libs.common.framework.base.fragment.BaseMvpFragment;
import com.zaltatia.libs.common.framework.base.permission.PermissionCallback;
import com.zaltatia.libs.common.utils.MoneyUtils;
import com.zaltatia.libs.common.utils.ImmersiveUtil;
import com.zaltatia.libs.common.utils.ToastUtils;
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseActivty;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseEntity;
import com.jakewharton.rxbinding4.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 首页：
 */
@Deprecated
public class HomeFragment extends BaseMvpFragment<FragmentHomeBinding, HomeView, HomePresenter> implements HomeView {

    /**
     * Created lazily by getAdapter and only ever replaced there; initView adds the header to it
     * and requestData fills and pages it, so getAdapter must have run before initView.
     */
    GoodsAdapter goodsAdapter;
    /**
     * Inflated in initView and added as the goods adapter's header; every presenter callback
     * reaches its widgets through this binding, so the callbacks rely on initView having run
     * first.
     */
    HomeHeaderBinding headerBinding;
    /**
     * Items carry a urlType that the click listener in initView switches on to pick where to go.
     */
    HomeCategoryAdapter iconAdapter;
    CategoryAdapter categoryAdapter;
    /**
     * Shows the product list of whichever motion tab is currently selected; both tab click
     * handlers and getCenterData replace its list.
     */
    ProductGridAdapter productAdapter;
    /**
     * The extravagant and decorate grids use separate adapter instances but the same 30-span
     * layout and span lookup.
     */
    ProductGridAdapter extravagantAdapter;
    ProductGridAdapter decorateAdapter;
    /**
     * Last area payload from getCenterData; the motion tab click handlers read it and return
     * without effect while it is still null.
     */
    HomeAreaDataEntity centerData;
    /**
     * Set by getTopCategory; click handlers turn a product category id into an index in this list,
     * and while it is null they request it again and show a wait toast.
     */
    List<CategoryEntity> topCategories;
    /**
     * Written by both the location fix and the CHOOSE_LOCATION event, so whichever arrives last
     * decides the city shown.
     */
    String city;//定位地址

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        // All requests start together and each result arrives independently through its own
        // HomeView callback, so the order in which header sections fill in is not fixed.
        mPresenter.getRequestCategory();
        mPresenter.getHomeCenterData();
        mPresenter.getBannerData();
        // Location is requested only here; onRefresh repeats the other five requests but does not
        // locate again.
        requestLocation();
        mPresenter.getPlatformCostData();
        mPresenter.getTopSearch();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mBinding.rvGoods.setHasFixedSize(true);
        mBinding.rvGoods.setItemAnimator(null);
        // Two vertical columns; GAP_HANDLING_NONE stops the manager from moving items between
        // columns by itself, so columns are rebalanced only by the explicit invalidate in the
        // scroll listener.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mBinding.rvGoods.setLayoutManager(layoutManager);
        mBinding.rvGoods.addItemDecoration(new GridSpacingItemDecoration(mActivity, 10, 2));
        mBinding.rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Receives the first fully visible position of each of the two columns.
                int[] positons = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(positons);
                // When scrolling stops with position 1 (the first item after the header at 0)
                // fully visible in either column, span assignments are reset so the top rows are
                // laid out again and no column gap stays behind.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (positons[0] == 1 || positons[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });

        // The header is attached to the goods adapter before any header adapter is created, which
        // is why goodsAdapter must already exist here.
        headerBinding = HomeHeaderBinding.inflate(getLayoutInflater());
        goodsAdapter.addHeaderView(headerBinding.getRoot());
        iconAdapter = new HomeCategoryAdapter();
        // Icons sit five to a row and new products seven to a row.
        headerBinding.rvIcons.setLayoutManager(new GridLayoutManager(mActivity, 5));
        headerBinding.rvIcons.setAdapter(iconAdapter);
        headerBinding.rvNewProducts.setLayoutManager(new GridLayoutManager(mActivity, 7));
        productAdapter = new ProductGridAdapter();
        headerBinding.rvNewProducts.setAdapter(productAdapter);
        ImmersiveUtil.setTranslucentForImageViewInFragment(mActivity, 0, mBinding.ivTopBg);
        // Light mode asks for dark status bar icons over the top background.
        BarUtils.setStatusBarLightMode(mActivity, true);

        categoryAdapter = new CategoryAdapter();
        headerBinding.tvAllCategory.setOnClickListener(view -> {
            CategoryActivity.start(mActivity);
        });
        // The clicked position is used as an index into topCategories, which matches because the
        // strip is filled from that same list in getTopCategory.
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            CategoryWithGoodsActivity.start(mActivity, position, topCategories);
        });
        extravagantAdapter = new ProductGridAdapter();
        decorateAdapter = new ProductGridAdapter();

        // Thirty spans make two widths possible: the first two items take 15 each (two per row),
        // the rest take 10 (three per row). Example with five items: row one holds items 0 and 1,
        // row two holds items 2, 3 and 4.
        headerBinding.rvExtravagant.setLayoutManager(new GridLayoutManager(mActivity, 30));
        headerBinding.rvExtravagant.setAdapter(extravagantAdapter);
        headerBinding.rvDecorate.setLayoutManager(new GridLayoutManager(mActivity, 30));
        headerBinding.rvDecorate.setAdapter(decorateAdapter);
        decorateAdapter.setGridSpanSizeLookup((gridLayoutManager, itemType, position) -> {
            return position == 0 || position == 1 ? 15 : 10;
        });
        extravagantAdapter.setGridSpanSizeLookup((gridLayoutManager, itemType, position) -> {
            return position == 0 || position == 1 ? 15 : 10;
        });
        // Selecting tab two swaps the background and text colour between the tabs, then loads tab
        // two's area image and product list from centerData; nothing happens until getCenterData
        // has stored it.
        headerBinding.tvMotionTwo.setOnClickListener(view -> {
            if (centerData == null)
                return;
            headerBinding.tvMotionTwo.setBackgroundResource(R.mipmap.home_checked_yundong);
            headerBinding.tvMotionOne.setBackgroundResource(R.mipmap.home_unchecked_yundong);
            headerBinding.tvMotionTwo.setTextColor(getResources().getColor(R.color.white));
            headerBinding.tvMotionOne.setTextColor(getResources().getColor(R.color.color_ff952e));
            ImageLoader.loadNormalImg(mActivity, centerData.getMotionTwo().getSmsHomeArea().getAreaImg(), headerBinding.ivMotionArea);
            productAdapter.setList(centerData.getMotionTwo().getSmsHomeNewProductList());
        });
        // Mirror of the tab-two handler: loads tab one's image and products and gives tab one the
        // selected styling, the same styling getCenterData applies on every load.
        headerBinding.tvMotionOne.setOnClickListener(view -> {
            if (centerData == null)
                return;
            ImageLoader.loadNormalImg(mActivity, centerData.getMotionOne().getSmsHomeArea().getAreaImg(), headerBinding.ivMotionArea);
            productAdapter.setList(centerData.getMotionOne().getSmsHomeNewProductList());
            headerBinding.tvMotionTwo.setBackgroundResource(R.mipmap.home_unchecked_yundong);
            headerBinding.tvMotionOne.setBackgroundResource(R.mipmap.home_checked_yundong);
            headerBinding.tvMotionTwo.setTextColor(getResources().getColor(R.color.color_ff952e));
            headerBinding.tvMotionOne.setTextColor(getResources().getColor(R.color.white));
        });
        mBinding.ivMessage.setOnClickListener(v ->
                MsgCenterActivity.start(mActivity)
        );
        mBinding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.start(mActivity, 4);
            }
        });
        iconAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // urlType 1 opens the item's url in the WebView screen, 6 opens the full category
                // screen, and 2 opens the category screen at the tab matching the item's product
                // category; any other value does nothing.
                switch (iconAdapter.getItem(position).getUrlType()) {
                    case 1://h5
                        WebViewActivity.start(mActivity, 1, iconAdapter.getItem(position).getUrl());
                        break;
                    case 6://分类
                        CategoryActivity.start(mActivity);
                        break;
                    case 2://专区
                        // Until categories have arrived the tap only re-requests them and shows a
                        // wait toast; the user must tap again once they load.
                        if (topCategories == null) {
                            mPresenter.getRequestCategory();
                            ToastUtils.show("请稍后...");
                            return;
                        }
                        int categoryId = iconAdapter.getItem(position).getProductCategoryId();
                        // Falls back to index 0 when no category matches. Example with ids [3, 7,
                        // 9]: categoryId 7 gives categoryIndex 1, while categoryId 5 stays at 0 and
                        // opens the first category.
                        int categoryIndex = 0;
                        for (int i = 0; i < topCategories.size(); i++) {
                            if (topCategories.get(i).getId() == categoryId) {
                                categoryIndex = i;
                                break;
                            }

                        }
                        CategoryWithGoodsActivity.start(mActivity, categoryIndex, topCategories);
                        break;
                }
            }
        });
        headerBinding.rvTopCategory.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        headerBinding.rvTopCategory.setAdapter(categoryAdapter);
        // Binds each top banner slide to its image and a click stream passed to
        // HomeAdvertiseClickConsumer.
        headerBinding.bannerTop.setAdapter((BGABanner.Adapter<ImageView, HomeBannerEntity.HomeAdvertiseEntity>) (banner, itemView, model, position) -> {
            ImageLoader.loadNormalImg(mActivity, model.getPic(), itemView);
            // throttleFirst keeps only the first click in each one-second window, so a quick
            // double tap on a slide is handled once.
            RxView.clicks(itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                    new HomeAdvertiseClickConsumer(HomeFragment.this, model));
        });
        headerBinding.ivShopEntry.setOnClickListener(view -> MainActivity.start(mActivity, 1));
        headerBinding.ivOilEntry.setOnClickListener(view -> GuoTongOilActivity.start(mActivity, 4));
    }

    @Override
    protected void requestData() {
        // Loads page mPage with ten goods per page, does the network work on the io scheduler and
        // delivers on the main thread; bindToLifecycle ties the subscription to the fragment's
        // lifecycle.
        ApiConfig.getIns().getService()
                .getHomeGoodsList("61", mPage, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseSubscriber<BaseEntity<HomeGoodsEntity>>() {

                    @Override
                    public void _onError(String errorMsg) {
                        super._onError(errorMsg);
                        // On error the load-more footer is ended, so no further pages are
                        // requested until the list is loaded again.
                        goodsAdapter.getLoadMoreModule().loadMoreEnd();
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void _onNext(BaseEntity<HomeGoodsEntity> homeGoodsInfoEntity) {
                        // Page 1 replaces the whole list and closes the refresh indicator; later
                        // pages are appended.
                        if (mPage == 1) {
                            // An empty first page gets no extra item.
                            if (!homeGoodsInfoEntity.data.list.isEmpty()) {
                                HomeGoodsEntity.ListEntity header = new HomeGoodsEntity.ListEntity();
                                Random rand = new Random();
                                // Picks a random index among the first ten goods, or fewer if fewer
                                // arrived. Example: with 25 goods nextInt(10) gives 0 to 9; with 4
                                // goods it gives 0 to 3.
                                int baseNum = rand.nextInt(Math.min(10, homeGoodsInfoEntity.data.list.size()));

                                // The extra item is marked with typePage 1 and copies the chosen
                                // good's name and id; it is inserted at index 0 of the received list,
                                // so that list grows by one before it is shown.
                                header.typePage = 1;
                                header.name = homeGoodsInfoEntity.data.list.get(baseNum).name;
                                header.id = homeGoodsInfoEntity.data.list.get(baseNum).id;
                                homeGoodsInfoEntity.data.list.add(0, header);
                            }
                            goodsAdapter.setList(homeGoodsInfoEntity.data.list);
                            mRefreshLayout.finishRefresh();
                        } else {
                            goodsAdapter.addData(homeGoodsInfoEntity.data.list);
                        }
                        // Finishes this load-more round first, then ends paging when the page is
                        // short.
                        goodsAdapter.getLoadMoreModule().loadMoreComplete();
                        // A page with fewer than ten goods counts as the last one. Example:
                        // seven entries end load-more, while ten leave it open for the next page;
                        // page 1 counts the extra item too, so nine goods and it end load-more.
                        if (homeGoodsInfoEntity.data.list.size() < (mPage == 1 ? 11 : 10)) {
                            goodsAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                        // Checks the adapter's whole data, not just this page, so the empty state
                        // shows only when nothing at all has been loaded.
                        if (goodsAdapter.getData().isEmpty()) {
                            empty();
                        }
                    }
                });
    }

    private void requestLocation() {
        // Asks for the three location permissions; when denied, a toast is shown and the city
        // label keeps its current text.
        BaseActivty.requestPresmision(new PermissionCallback() {
            @Override
            public void permissionDenied(List<String> denied) {
                ToastUtils.show("未获得定位权限，将不能准确获取商家距离");
            }

            @Override
            public void permissionSuccess() {
                // On grant, takes one location fix and shows the city; failures are only logged.
                LocationHelper.getInstance(mActivity).startSingleLocate(new LocationListener() {
                    @Override
                    public void onError(String info) {
                        LogUtils.e(">>> " + info);
                    }

                    @Override
                    public void onLocation(AMapLocation location) {
                        location.getLongitude();
                        location.getLatitude();
                        city = location.getCity();
                        // Names longer than five characters show their first three plus "...";
                        // example: a seven-character name becomes three characters and "...",
                        // while a five-character name is shown whole.
                        if (city.length() > 5)
                            mBinding.tvCity.setText(location.getCity().substring(0, 3) + "...");
                        else
                            mBinding.tvCity.setText(location.getCity());
                    }
                });
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);

    }

    /**
     * Goes through the handler as message 1001 with the alias in obj, the same message the timeout
     * retry in aliasCallback posts.
     */
    private void sendSetAliasMessage(String alias) {
        handler.sendMessage(handler.obtainMessage(1001, alias));
    }

    /**
     * Receives the CHOOSE_LOCATION event on the main thread, stores the chosen province name as
     * city and applies the same five-character truncation rule as the location fix.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "CHOOSE_LOCATION")
    public void chooseAddress(ProvinceBean pro) {
        if ((city = pro.getName()).length() > 5)
            mBinding.tvCity.setText(city.substring(0, 3) + "...");
        else
            mBinding.tvCity.setText(city);
    }

    /**
     * Only message 1001 is handled: its obj is the alias passed to JPush together with
     * aliasCallback; other message codes are ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    JPushInterface.setAliasAndTags(mActivity, (String) msg.obj, null, aliasCallback);
                    break;
            }
        }
    };

    /**
     * Rebuilds the hot-search flipper from scratch on each call, so repeated refreshes do not add
     * duplicate views.
     */
    private void showHotSearch(List<HomePlatformCostEntity> hotWordsList) {
        mBinding.flipperHotSearch.removeAllViews();
        // With no words, one placeholder opens the search screen without a keyword and flipping is
        // not started.
        if (hotWordsList.isEmpty()) {
            View view = View.inflate(mActivity, R.layout.item_flipper_text, null);
            view.setId(0);
            TextView tvContent = view.findViewById(R.id.tv_flip_content);
            tvContent.setText("暂无推荐");
            tvContent.setOnClickListener(view1 -> SearchContentActivity.start(mActivity, 65));
            mBinding.flipperHotSearch.addView(view);
        } else {
            for (int i = 0; i < hotWordsList.size(); i++) {
                View view = View.inflate(mActivity, R.layout.item_flipper_text, null);
                // Each child gets its list index as view id; the tap opens the search screen with
                // that word.
                view.setId(i);
                TextView tvContent = view.findViewById(R.id.tv_flip_content);
                // The prefix is coloured separately from the word through SpanUtils, giving one
                // styled string per row.
                tvContent.setText(new SpanUtils().append("荐  ").setForegroundColor(
                        ContextCompat.getColor(mActivity, R.color.comm_D30B0B)).append(hotWordsList.get(i).getContent()).create());
                // The loop index is copied into an effectively final local so the click listener
                // can capture it.
                int finalI = i;
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SearchContentActivity.start(mActivity, hotWordsList.get(finalI).getContent(), 65);
                    }
                });
                mBinding.flipperHotSearch.addView(view);
            }
            // 轮播动画
            mBinding.flipperHotSearch.setInAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.flipper_in));
            mBinding.flipperHotSearch.setOutAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.flipper_out));
            mBinding.flipperHotSearch.setFlipInterval(3000);
            mBinding.flipperHotSearch.startFlipping();
        }
    }

    /**
     * Rebuilds the consumer ticker the same way as the hot-search flipper, but its rows take no
     * clicks.
     */
    private void showConsumerOrders(List<HomePlatformCostEntity> orders) {
        headerBinding.flipperConsumer.removeAllViews();
        if (orders.isEmpty()) {
            View view = View.inflate(mActivity, R.layout.item_flipper_text, null);
            view.setId(0);
            TextView tvContent = view.findViewById(R.id.tv_flip_content);
            tvContent.setText("暂无新消息");
            headerBinding.flipperConsumer.addView(view);
        } else {
            for (int i = 0; i < orders.size(); i++) {
                View view = View.inflate(mActivity, R.layout.item_flipper_text, null);
                view.setId(i);
                TextView tvContent = view.findViewById(R.id.tv_flip_content);
                String phone = orders.get(i).getConsumerPhone();
                // Numbers that match the simple mobile pattern are cut to their last four digits
                // after a prefix; example: an eleven-digit number keeps digits 8 to 11. Anything
                // else is shown as received.
                if (RegexUtils.isMobileSimple(phone))
                    phone = "手机尾号" + phone.substring(phone.length() - 4);
                tvContent.setText("油友\"" + phone + "\"" + "常规消费" + MoneyUtils.killling(orders.get(i).getOrderAmount()) + "元");
                headerBinding.flipperConsumer.addView(view);
            }
            // 轮播动画
            headerBinding.flipperConsumer.setInAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.flipper_in));
            headerBinding.flipperConsumer.setOutAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.flipper_out));
            // Both tickers advance every 3000 ms using the same in and out animations.
            headerBinding.flipperConsumer.setFlipInterval(3000);
            headerBinding.flipperConsumer.startFlipping();
        }
    }

    /**
     * Called from every onResume: shows the avatar and sends the member id as push alias, so the
     * alias is set again on each resume.
     */
    public void getInfo() {
        RemoteRepository.getInstance().getUserInfo()
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseSubscriber<LoginInfoEntity.UserInfoBean>() {
                    @Override
                    public void _onNext(LoginInfoEntity.UserInfoBean loginInfoBean) {
                        ImageLoader.loadCardRoundImg(mActivity, loginInfoBean.getHeadImg(), mBinding.ivAvatar);
                        sendSetAliasMessage(String.valueOf(loginInfoBean.getUmsMember().getId()));
                    }
                });
    }

    /**
     * Code 0 means success and ends there; 6002 posts message 1001 again with the same alias after
     * sixty seconds, which goes back through the handler to another setAliasAndTags call; any
     * other code only builds an error message holding the code and is not retried.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    break;
                case 6002:
                    // 超时后 60 秒重试
                    handler.sendMessageDelayed(handler.obtainMessage(1001, alias), 1000 * 60);
                    // Each 6002 result schedules one more attempt, so timeouts repeat once a
                    // minute until another code comes back.
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
            }
        }
    };

    @Override
    public GoodsAdapter getAdapter() {
        // Lazy creation means every caller gets the same instance, so the header from initView and
        // the pages from requestData end up in one adapter.
        if (goodsAdapter == null) {
            goodsAdapter = new GoodsAdapter(61);
        }
        return goodsAdapter;
    }

    @Override
    public void getBannerData(HomeBannerEntity data) {
        // Fills the icon grid and hands the advert list to the top banner, whose slides are bound
        // by the adapter set in initView.
        iconAdapter.setList(data.getIconsList());
        headerBinding.bannerTop.setData(data.getAdvertiseList(), null);
    }

    @Override
    public void getCenterData(HomeAreaDataEntity data) {
        // Stored first so the motion tab click handlers can switch content from this payload
        // later.
        this.centerData = data;

        HomeAreaDataEntity.ElectronicsBean electronicsBean = data.getElectronics();
        // The electronics area is hidden when it is missing or its showStatus is 0; the shown
        // branch shows products 0 to 3, leaving a picture empty where fewer are present.
        if (electronicsBean == null || electronicsBean.getSmsHomeArea().getShowStatus() == 0) {
            headerBinding.layoutElectronics.setVisibility(View.GONE);
            headerBinding.stvElectronics.setVisibility(View.GONE);
            headerBinding.ivElectronicsFirst.setVisibility(View.GONE);
        } else {
            headerBinding.stvElectronics.setLeftString(electronicsBean.getSmsHomeArea().getName());
            List<HomeAreaDataEntity.SmsHomeNewProductListBean> products = electronicsBean.getSmsHomeNewProductList();
            ImageLoader.loadNormalImg(mActivity, products.size() > 0 ? products.get(0).getProductImg() : null, headerBinding.ivElectronicsFirst);
            ImageLoader.loadNormalImg(mActivity, electronicsBean.getSmsHomeArea().getAreaImg(), headerBinding.ivElectronicsArea);
            ImageLoader.loadNormalImg(mActivity, products.size() > 1 ? products.get(1).getProductImg() : null, headerBinding.ivElectronicsSecond);
            ImageLoader.loadNormalImg(mActivity, products.size() > 2 ? products.get(2).getProductImg() : null, headerBinding.ivElectronicsThird);
            ImageLoader.loadNormalImg(mActivity, products.size() > 3 ? products.get(3).getProductImg() : null, headerBinding.ivElectronicsFourth);
            headerBinding.stvElectronics.setVisibility(View.VISIBLE);
            headerBinding.ivElectronicsFirst.setVisibility(View.VISIBLE);
            headerBinding.layoutElectronics.setVisibility(View.VISIBLE);
            // Opens the category screen at the index of the electronics area's category, with the
            // same wait-and-retry and fallback-to-0 rules as the icon clicks.
            headerBinding.stvElectronics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (topCategories == null) {
                        mPresenter.getRequestCategory();
                        ToastUtils.show("请稍后...");
                        return;
                    }
                    int categoryId = data.getElectronics().getSmsHomeArea().getProductCategoryId();
                    int categoryIndex = 0;
                    for (int i = 0; i < topCategories.size(); i++) {
                        if (topCategories.get(i).getId() == categoryId) {
                            categoryIndex = i;
                            break;
                        }

                    }
                    CategoryWithGoodsActivity.start(mActivity, categoryIndex, topCategories);
                }
            });
        }

        HomeAreaDataEntity.ExtravagantBean extravagantBean = data.getExtravagant();
        // The extravagant area is hidden when it is missing or for showStatus 0, so any other value
        // shows it, while the decorate area below is shown only when present with exactly 1.
        if (extravagantBean == null || extravagantBean.getSmsHomeArea().getShowStatus() == 0) {
            headerBinding.layoutExtravagant.setVisibility(View.GONE);
        } else {
            headerBinding.layoutExtravagant.setVisibility(View.VISIBLE);
            if (extravagantBean != null) {
                extravagantAdapter.setList(extravagantBean.getSmsHomeNewProductList());
                ImageLoader.loadNormalImg(mActivity, extravagantBean.getSmsHomeArea().getAreaImg(), headerBinding.ivExtravagantArea);
            }
        }
        HomeAreaDataEntity.DecorateBean decorateBean = data.getDecorate();
        if (decorateBean != null && decorateBean.getSmsHomeArea().getShowStatus() == 1) {
            headerBinding.layoutDecorate.setVisibility(View.VISIBLE);
            if (decorateBean != null) {
                decorateAdapter.setList(decorateBean.getSmsHomeNewProductList());
                ImageLoader.loadNormalImg(mActivity, decorateBean.getSmsHomeArea().getAreaImg(), headerBinding.ivDecorateArea);
            }
        } else {
            headerBinding.layoutDecorate.setVisibility(View.GONE);
        }
        // The shared title row is hidden only when both areas are missing or have showStatus 0;
        // example: 0 and 1 keeps it visible. Its click uses the extravagant area's category id, and
        // without that area the fallback 0.
        if ((extravagantBean == null || extravagantBean.getSmsHomeArea().getShowStatus() == 0)
                && (decorateBean == null || decorateBean.getSmsHomeArea().getShowStatus() == 0)) {
            headerBinding.layoutAreaTitle.setVisibility(View.GONE);
            headerBinding.stvAreaTitle.setVisibility(View.GONE);
        } else {
            headerBinding.layoutAreaTitle.setVisibility(View.VISIBLE);
            headerBinding.stvAreaTitle.setVisibility(View.VISIBLE);
            headerBinding.stvAreaTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (topCategories == null) {
                        mPresenter.getRequestCategory();
                        ToastUtils.show("请稍后...");
                        return;
                    }
                    int categoryId = data.getExtravagant() == null ? 0 : data.getExtravagant().getSmsHomeArea().getProductCategoryId();
                    int categoryIndex = 0;
                    for (int i = 0; i < topCategories.size(); i++) {
                        if (topCategories.get(i).getId() == categoryId) {
                            categoryIndex = i;
                            break;
                        }
                    }
                    CategoryWithGoodsActivity.start(mActivity, categoryIndex, topCategories);
                }
            });
        }

        List<HomeAreaDataEntity.SmsHomeAdvertiseListBean> advertiseListBeans = data.getSmsHomeAdvertiseList();
        // The ad banner is hidden for a null or empty list, but its data is still set on every
        // load, so a reload replaces old slides.
        if (advertiseListBeans != null && !advertiseListBeans.isEmpty()) {
            headerBinding.bannerAd.setVisibility(View.VISIBLE);
        } else {
            headerBinding.bannerAd.setVisibility(View.GONE);
        }
        headerBinding.bannerAd.setData(advertiseListBeans, null);
        headerBinding.bannerAd.setAdapter((BGABanner.Adapter<ImageView, HomeAreaDataEntity.SmsHomeAdvertiseListBean>) (banner, itemView, model, position) -> {
            ImageLoader.loadNormalImg(mActivity, model.getPic(), itemView);
        });
        // Each tab's visibility follows its own showStatus of 1.
        if (data.getMotionOne().getSmsHomeArea().getShowStatus() == 1)
            headerBinding.tvMotionOne.setVisibility(View.VISIBLE);
        else
            headerBinding.tvMotionOne.setVisibility(View.GONE);
        if (data.getMotionTwo().getSmsHomeArea().getShowStatus() == 1)
            headerBinding.tvMotionTwo.setVisibility(View.VISIBLE);
        else
            headerBinding.tvMotionTwo.setVisibility(View.GONE);
        // The more link always opens the category of motion one, whichever tab is selected.
        headerBinding.tvMotionMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topCategories == null) {
                    mPresenter.getRequestCategory();
                    ToastUtils.show("请稍后...");
                    return;
                }
                int categoryId = data.getMotionOne().getSmsHomeArea().getProductCategoryId();
                int categoryIndex = 0;
                for (int i = 0; i < topCategories.size(); i++) {
                    if (topCategories.get(i).getId() == categoryId) {
                        categoryIndex = i;
                        break;
                    }

                }
                CategoryWithGoodsActivity.start(mActivity, categoryIndex, topCategories);
            }
        });
        // Every load resets the styling to tab one selected, the same styling the tab-one click
        // handler applies.
        headerBinding.tvMotionTwo.setBackgroundResource(R.mipmap.home_unchecked_yundong);
        headerBinding.tvMotionOne.setBackgroundResource(R.mipmap.home_checked_yundong);
        headerBinding.tvMotionTwo.setTextColor(getResources().getColor(R.color.color_ff952e));
        headerBinding.tvMotionOne.setTextColor(getResources().getColor(R.color.white));
        headerBinding.tvMotionOne.setText(data.getMotionOne().getSmsHomeArea().getName());
        headerBinding.tvMotionTwo.setText(data.getMotionTwo().getSmsHomeArea().getName());
        // Content comes from motion one when it is shown, otherwise from motion two; when neither
        // is shown the whole motion block and its image are hidden.
        if (data.getMotionOne().getSmsHomeArea().getShowStatus() == 1) {
            ImageLoader.loadNormalImg(mActivity, data.getMotionOne().getSmsHomeArea().getAreaImg(), headerBinding.ivMotionArea);
            productAdapter.setList(data.getMotionOne().getSmsHomeNewProductList());
            headerBinding.layoutMotion.setVisibility(View.VISIBLE);
            headerBinding.ivMotionArea.setVisibility(View.VISIBLE);
        } else if (data.getMotionTwo().getSmsHomeArea().getShowStatus() == 1) {
            headerBinding.layoutMotion.setVisibility(View.VISIBLE);
            headerBinding.ivMotionArea.setVisibility(View.VISIBLE);
            ImageLoader.loadNormalImg(mActivity, data.getMotionTwo().getSmsHomeArea().getAreaImg(), headerBinding.ivMotionArea);
            productAdapter.setList(data.getMotionTwo().getSmsHomeNewProductList());
        }else{
            headerBinding.layoutMotion.setVisibility(View.GONE);
            headerBinding.ivMotionArea.setVisibility(View.GONE);
        }
    }

    @Override
    public void getTopCategory(List<CategoryEntity> data) {
        // The same list object feeds both the click handlers and the strip, keeping strip
        // positions and list indexes aligned.
        this.topCategories = data;
        categoryAdapter.setList(data);
    }

    @Override
    public void getHotSearchKeyWord(List<HomePlatformCostEntity> data) {
        showHotSearch(data);
    }

    @Override
    public void getTotalCartNum(int data) {

    }

    @Override
    public void getPlatformCostData(List<HomePlatformCostEntity> data) {
        showConsumerOrders(data);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // After the base refresh, repeats every header request from initData except location.
        super.onRefresh(refreshLayout);
        mPresenter.getRequestCategory();
        mPresenter.getHomeCenterData();
        mPresenter.getBannerData();
        mPresenter.getPlatformCostData();
        mPresenter.getTopSearch();
    }

    @Override
    public void onDestroy() {
        // Drops a pending alias retry, so none runs after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the user on each resume, so the avatar and the push alias follow account changes
        // made on other screens.
        getInfo();
    }
}
