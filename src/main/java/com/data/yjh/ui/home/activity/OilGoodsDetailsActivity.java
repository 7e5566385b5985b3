/*
 * Shows the details page for one goods item priced in 油滴 or 额度 units, with the unit and the
 * buttons chosen by the area_id extra read into productType. initDatas reads the goods id and area
 * type. initView wires the banner, the three title tabs, the web view, the action buttons and the
 * recommend grid. loadData fetches the details, fills price, spec, banner and HTML body, and then
 * requests the first recommend page. The fetched goodsDetails is shared state: share, params,
 * collect, load-more and the SKU dialog return early until it is set. Scrolling fades the title
 * bar and moves the tab indicator, tapping a tab scrolls to its section, and the SKU dialog either
 * adds to the cart or opens order confirmation according to actionType.
 */
package com.data.yjh.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.adapter.GoodsAdapter;
import com.data.yjh.binding.GoodsDetailsActivityBinding;
import com.data.yjh.entity.ConfimOrderEntity;
import com.data.yjh.entity.GoodsDetailsEntity;
import com.data.yjh.entity.HomeGoodsEntity;
import com.data.yjh.entity.LoginInfoEntity;
import com.data.yjh.entity.Product;
import com.data.yjh.entity.TabEntity;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.http.ResultObserver;
import com.data.yjh.http.BaseSubscriber;
import com.data.yjh.pop.GoodsParamsPop;
import com.data.yjh.pop.ProductSkuDialog;
import com.data.yjh.pop.UrlSharePop;
import com.data.yjh.pop.sku.bean.Sku;
import com.data.yjh.pop.sku.bean.SkuAttribute;
import com.data.yjh.tools.ImageLoader;
import com.data.yjh.ui.mine.activity.ContractServiceActivity;
import com.zaltatia.libs.common.utils.MoneyUtils;
import com.zaltatia.libs.common.utils.ToastUtils;
import com.zaltatia.libs.common.utils.TextViewUtils;
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseActivty;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity;
import com.zaltatia.libs.baselib.widget.title.TitleBarView;
import com.zaltatia.libs.baselib.widget.view.BounceScrollView;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：石油商品详情
 */
public class OilGoodsDetailsActivity extends BaseActivty<GoodsDetailsActivityBinding> {
    /**
     * Goods id from the "goodsId" extra; it is 0 when the extra is absent, and it is sent as a
     * string to the details request and the share popup.
     */
    int goodsId;
    GoodsDetailsEntity goodsDetails;
    /**
     * Banner sources: the main picture first, then each album picture in order.
     */
    List<Object> bannerImages;
    /**
     * Built lazily on the first spec, cart or buy tap once details exist, then reused for the life
     * of the activity.
     */
    private ProductSkuDialog skuDialog;
    /**
     * Index of the tab whose indicator is visible; it lets the scroll listener skip selectTab when
     * the section has not changed.
     */
    int tabIndex;
    /**
     * Filled only when the title bar inflates the tab layout in getData, in the order tab 1, 2, 3;
     * index-based code below relies on both lists having the same three entries.
     */
    List<TextView> tabTextViews = new ArrayList<>();
    List<View> tabIndicators = new ArrayList<>();
    GoodsAdapter recommendAdapter = null;
    //0,默认 1,加入购物车 2，直接购买
    int actionType = 0;
    /**
     * Cached after the first share tap so later shares skip the user-info request.
     */
    LoginInfoEntity.UserInfoBean userInfo;
    /**
     * Opens the page without an area id, so it is shown as a 64 type item with the cart and
     * collect buttons.
     */
    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context, OilGoodsDetailsActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }
    /**
     * Opens the page for a given area type; 67 hides the cart, collect and cart-entry buttons, and
     * any value other than 64 relabels the buy button.
     */
    public static void start(Context context, int goodsId,int areaId) {
        Intent intent = new Intent(context, OilGoodsDetailsActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("area_id", areaId);
        context.startActivity(intent);
    }
    @Override
    public int getLayout() {
        return R.layout.goods_details_activity;
    }

    /**
     * Area type of the goods. It decides the visible buttons, the price unit, the SKU product
     * type, the pay type and the order confirmation type.
     */
    int productType = 64;
    @Override
    public void initDatas() {
        goodsId = getIntent().getIntExtra("goodsId", 0);
        // The one-argument start() (droplet goods from the cart and the favourites) sends no
        // area_id, so productType keeps its initial value of 64.
        productType = getIntent().getIntExtra("area_id", productType);
        // The 64 type is the only one that shows the add-to-cart and collect buttons.
        if (productType == 64){
            binding.tvAddShopCar.setVisibility(View.VISIBLE);
            binding.tvCollect.setVisibility(View.VISIBLE);
        }else {
            // The 67 type also hides the cart entry button; other types, such as 68, keep it.
            if (productType != 67){
                binding.tvCollect.setVisibility(View.GONE);
                binding.tvAddShopCar.setVisibility(View.GONE);
            }else {
                binding.tvCollect.setVisibility(View.GONE);
                binding.tvAddShopCar.setVisibility(View.GONE);
                binding.tvShopCar.setVisibility(View.GONE);
            }
            // Every type other than 64 relabels the buy button as an exchange.
            binding.tvBuy.setText("立即兑换");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Each banner page loads its URL into a rectangular image and gets a click listener built
        // from this activity, the item view and its position.
        binding.banner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> {
            ImageLoader.loadRectImg(model, itemView);
            itemView.setOnClickListener(new OilImageClickListener(this, itemView, position));
        });

        hideTitleBar();
        binding.titleBar.setRightTextDrawable(R.mipmap.icon_details_share)
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Share needs the product name, so it does nothing until details have
                        // loaded.
                        if (goodsDetails == null) return;
                        // With no cached user, the profile is fetched first and the popup opens in
                        // the callback; otherwise it opens at once with the same arguments.
                        if (userInfo == null) {
                            RemoteRepository.getInstance().getUserInfo()
                                    .compose(bindToLifecycle())
                                    .safeSubscribe(new ResultObserver<LoginInfoEntity.UserInfoBean>() {
                                        @Override
                                        public void _onNext(LoginInfoEntity.UserInfoBean t) {
                                            userInfo = t;
                                            // Members at level 1 or 4 share with their own id;
                                            // every other level shares with "1" as the id, so
                                            // level 2 passes "1".
                                            new XPopup.Builder(activity).asCustom(new UrlSharePop(activity, userInfo.getUmsMember().getNickName(),
                                                    ((userInfo.getUmsMember().getMemberLevel() == 1) || (userInfo.getUmsMember().getMemberLevel() == 4)) ? String.valueOf(userInfo.getUmsMember().getId()) : "1", String.valueOf(goodsId), goodsDetails.getPmsProduct().getName(),2))
                                                    .show();
                                        }
                                    });
                        } else {
                            new XPopup.Builder(activity).asCustom(new UrlSharePop(activity, userInfo.getUmsMember().getNickName(),
                                    (userInfo.getUmsMember().getMemberLevel() == 1|| userInfo.getUmsMember().getMemberLevel() == 4) ? String.valueOf(userInfo.getUmsMember().getId()) : "1", String.valueOf(goodsId), goodsDetails.getPmsProduct().getName(),2))
                                    .show();
                        }
                    }
                })
                .setOnLeftTextClickListener(view -> finish())
                .setBackgroundColor(0);
        // Settings are applied before any content is loaded, which happens later from the details
        // callback.
        configureWebSettings();
        binding.webView.setFocusableInTouchMode(false);
        binding.webView.setFocusable(false);
        binding.webView.setWebChromeClient(new WebChromeClient() {
        });
        binding.webView.setWebViewClient(webViewClient);

        List<TabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("商品"));
        tabEntities.add(new TabEntity("详情"));
        tabEntities.add(new TabEntity("推荐"));
        binding.titleBar.setLeftText("");
        // The center action supplies the tab layout as its view, and reading the three text views
        // and indicators here fills the tab lists that selectTab and applyTitleAlpha loop over.
        binding.titleBar.addCenterAction(new TitleBarView.Action() {

            @Override
            public Object getData() {
                View view = View.inflate(activity, R.layout.layout_tab, null);
                view.findViewById(R.id.llTab).setVisibility(View.VISIBLE);
                tabTextViews.add(view.findViewById(R.id.tvTab1));
                tabTextViews.add(view.findViewById(R.id.tvTab2));
                tabTextViews.add(view.findViewById(R.id.tvTab3));

                tabIndicators.add(view.findViewById(R.id.indicator));
                tabIndicators.add(view.findViewById(R.id.indicator2));
                tabIndicators.add(view.findViewById(R.id.indicator3));
                return view;
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                // No click listener on the whole tab view; each tab text gets its own listener
                // below.
                return null;
            }
        });
        binding.banner.setFocusable(false);
        binding.banner.setFocusableInTouchMode(false);

        binding.rvRecommend.setNestedScrollingEnabled(false);
        binding.rvRecommend.setFocusableInTouchMode(false);

        // The title bar starts fully transparent over the banner and becomes opaque as the page
        // scrolls past the goods info block.
        binding.titleBar.setBackgroundColor(Color.argb(0, 243, 243, 243));
        // Runs after addCenterAction so the tab lists are already filled; called on empty lists,
        // tabTextViews.get(0) below would throw.
        selectTab(0);
        applyTitleAlpha(0);
        // Tab clicks scroll by measured heights, and the one pixel added past each boundary lands
        // inside the next section so the scroll listener picks the same tab.
        tabTextViews.get(0).setOnClickListener(view -> {
            binding.scrollView.scrollTo(0, 0);
            selectTab(0);
        });

        tabTextViews.get(1).setOnClickListener(view -> {
            binding.scrollView.scrollTo(0, binding.goodsInfoLayout.getHeight() + 1);
            selectTab(1);
        });
        tabTextViews.get(2).setOnClickListener(view -> {
            // With a goods info height of 600 and a web view height of 2000, the recommend tab
            // scrolls to 600 + 1 + 2000 + 1 = 2602.
            binding.scrollView.scrollTo(0, binding.goodsInfoLayout.getHeight() + 1 + binding.webView.getHeight() + 1);
            selectTab(2);
        });
        // Opening the dialog from the spec row uses actionType 0, so confirming in it neither adds
        // to the cart nor places an order.
        binding.stvSpec.setOnClickListener(view -> {
            actionType = 0;
            showSkuDialog();
        });
        binding.stvParams.setOnClickListener(view -> {
            if (goodsDetails == null) return;
            new XPopup.Builder(activity)
                    .asCustom(new GoodsParamsPop(activity, goodsDetails.getParams()))
                    .show();
        });
        binding.tvService.setOnClickListener(v -> ContractServiceActivity.start(activity));
        binding.tvAddShopCar.setOnClickListener(view -> {
            actionType = 1;
            showSkuDialog();
        });
        binding.tvBuy.setOnClickListener(view -> {
            actionType = 2;
            showSkuDialog();
        });
        // Toggles the favourite from the collected flag in the loaded details; removal sends a
        // one-item id list, while adding sends id, name, picture, price and subtitle.
        binding.tvCollect.setOnClickListener(v -> {
            if (goodsDetails == null) return;
            Observable<Object> observable;
            ResultObserver<Object> subscriber;
            if (goodsDetails.getCollect()) {
                List<Integer> ids = new ArrayList<>();
                ids.add(goodsDetails.getPmsProduct().getId());
                observable = RemoteRepository.getInstance().unCollectGoods(ids)
                        .compose(bindToLifecycle());
                subscriber = new OilCancelCollectCallback(this);
            } else {
                observable = RemoteRepository.getInstance().collectGoods(goodsDetails.getPmsProduct().getId()
                        , goodsDetails.getPmsProduct().getName(), goodsDetails.getPmsProduct().getPic()
                        , goodsDetails.getPmsProduct().getPrice(), goodsDetails.getPmsProduct().getSubTitle())
                        .compose(bindToLifecycle());
                subscriber = new OilCollectCallback(this);
            }
            // Both branches are bound to the activity lifecycle before subscribing, so a callback
            // does not arrive after the page is destroyed.
            observable.safeSubscribe(subscriber);
        });
        binding.tvShopCar.setOnClickListener(v -> {
            MainActivity.start(activity, 3);
        });
        // Load-more advances the page counter before the request; getRecommendGoods reads it to
        // choose between replacing and appending the list.
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (goodsDetails == null) return;
                page++;
                getRecommendGoods();
            }
        });

        // The recommend adapter is created with the 64 type whatever area the current goods
        // belongs to, and lays out two columns.
        recommendAdapter = new GoodsAdapter(64);
        binding.rvRecommend.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.rvRecommend.setAdapter(recommendAdapter);

        // These optional header views and the share-earn text stay hidden on this page even though
        // the share text is filled later.
        binding.extraTagView.setVisibility(View.GONE);
        binding.extraNoteView.setVisibility(View.GONE);
        binding.extraInfoView.setVisibility(View.GONE);
        binding.extraLabelView.setVisibility(View.GONE);
        binding.tvShareEarn.setVisibility(View.GONE);
        // Strikes through the original price, which loadData fills with a ¥ amount.
        TextViewUtils.addDeleteLine(binding.tvOriginalPrice);
        // Placeholder price of 0 油滴 shown until the details arrive.
        binding.tvPrice.setText(new SpanUtils().append("0").append("油滴").setFontSize(15, true)
                .setForegroundColor(ContextCompat.getColor(activity, R.color.red))
                .create());
    }

    /**
     * Requests recommendations matching the loaded product's area, brand, category and type for
     * the current page; -1 is passed for the third filter, and goodsDetails must be set before
     * this is called.
     */
    private void getRecommendGoods() {
        RemoteRepository.getInstance().getRecommendGoodsList(goodsDetails.getPmsProduct().getAreaId(),
                goodsDetails.getPmsProduct().getBrandId(), -1, goodsDetails.getPmsProduct().getProductCategoryId(),
                goodsDetails.getPmsProduct().getType(), page)
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseSubscriber<BaseListEntity<HomeGoodsEntity.ListEntity>>() {
                    @Override
                    public void _onNext(BaseListEntity<HomeGoodsEntity.ListEntity> homeGoodsEntity) {
                        // Page 1 replaces the list and re-enables load-more; later pages append.
                        if (page == 1) {
                            binding.refreshLayout.setEnableLoadMore(true);
                            binding.refreshLayout.setEnableAutoLoadMore(true);
                            binding.refreshLayout.finishRefresh();
                            recommendAdapter.setList(homeGoodsEntity.list);
                        } else {
                            recommendAdapter.addData(homeGoodsEntity.list);
                        }
                        binding.refreshLayout.finishLoadMore();
                        // A page with fewer than 10 items is taken as the last, so load-more is
                        // switched off; a full page of 10 leaves it on.
                        if (homeGoodsEntity.list.size() < 10) {
                            binding.refreshLayout.setEnableLoadMore(false);
                            binding.refreshLayout.setEnableAutoLoadMore(false);
                        }
                    }
                });
    }

    @Override
    public void loadData() {
        // Fetches the details for goodsId and fills the page in one callback; failures are left to
        // ResultObserver, and goodsDetails then stays null.
        RemoteRepository.getInstance().getGoodsDetails(String.valueOf(goodsId))
                .compose(bindToLifecycle())
                .safeSubscribe(new ResultObserver<GoodsDetailsEntity>() {
                    @Override
                    public void _onNext(GoodsDetailsEntity goodsDetailsEntity) {
                        goodsDetails = goodsDetailsEntity;
                        binding.tvOriginalPrice.setText("¥ " + MoneyUtils.doubleString(goodsDetailsEntity.getPmsProduct().getOriginalPrice()));
                        List<GoodsDetailsEntity.ParamsEntity> params = goodsDetailsEntity.getParams();
                        // Builds the params row from each param name followed by a space, so
                        // params "A" and "B" give "A B "; a null list leaves it empty, and the row
                        // is limited to one line.
                        String title = "";
                        if (params != null) {
                            for (int i=0;i<goodsDetailsEntity.getParams().size();i++){
                                title += goodsDetailsEntity.getParams().get(i).getName() + " ";
                            }
                        }
                        binding.stvParams.getCenterTextView().setMaxLines(1);
                        binding.stvParams.setCenterString(title);
                        binding.tvGoodsName.setText(goodsDetailsEntity.getPmsProduct().getName());
                        // The 64 type shows the price times 100 in 油滴, so a price of 1.5 shows 150
                        // 油滴; 67 shows the raw price in 额度, and other types show it followed by a
                        // space.
                        binding.tvPrice.setText(new SpanUtils().append(MoneyUtils.finialDouble(productType == 64 ?goodsDetailsEntity.getPmsProduct().getPrice()*100:goodsDetailsEntity.getPmsProduct().getPrice()))
                                .append(productType == 64 ? "油滴":productType == 67 ? "额度":" ")
                                .setFontSize(15, true)
                                .setForegroundColor(ContextCompat.getColor(activity, R.color.red))
                                .create());
                        // The 68 type shows a unit icon after the price instead of a unit word.
                        if (productType == 68) {
                            binding.tvPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.ic_you_d_v,0);
                        }
                        binding.tvShareEarn.setText("分享可赚" + goodsDetailsEntity.getCommission() + "元");

                        // A single SKU is shown as already selected with its first spec value;
                        // zero or several SKUs show the generic prompt.
                        if (goodsDetailsEntity.getPmsSkuStocks().size() == 1) {
                            binding.stvSpec.setCenterString("已选:\"" + goodsDetailsEntity.getPmsSkuStocks().get(0).getSp1() + "\"");
                        } else {
                            binding.stvSpec.setCenterString("选择:规格");
                        }
                        binding.tvCollect.setSelected(goodsDetailsEntity.getCollect());

                        //load banner images
                        bannerImages = new ArrayList<>();
                        // The main picture always comes first; album pictures are a
                        // comma-separated string, so "a,b" gives three banner images.
                        bannerImages.add(goodsDetailsEntity.getPmsProduct().getPic());
                        if (!TextUtils.isEmpty(goodsDetailsEntity.getPmsProduct().getAlbumPics())) {
                            String[] split = goodsDetailsEntity.getPmsProduct().getAlbumPics().split(",");
                            for (String str : split) {
                                bannerImages.add(str);
                            }
                        }
                        // The banner is given no tip texts.
                        binding.banner.setData(bannerImages, null);

                        //load webview
                        loadContent(binding.webView,
                                goodsDetailsEntity.getPmsProduct().getDetailMobileHtml());
                        // Recommendations load only after details arrive, since the request
                        // filters on the loaded product.
                        getRecommendGoods();
                    }
                });
    }

    /**
     * JavaScript, wide viewport with overview mode, DOM and database storage are turned on for the
     * HTML detail, and every zoom control is off so the page cannot be pinched.
     */
    private void configureWebSettings() {
        WebSettings webSettings = binding.webView.getSettings();
        //允许执行JavaScript
        webSettings.setJavaScriptEnabled(true);
        //将图片调整到合适的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //缩放操作
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        //缓存
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * Keeps the detail HTML from navigating and, once a page finishes loading, attaches the scroll
     * listener that drives the title fade and tab selection.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload defers to the default handling.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true marks the link as handled, so the string-based overload keeps the web
            // view on the loaded detail.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String s) {
            super.onPageFinished(view, s);
            // The listener is set again on each finished page load, so title fading and tab
            // syncing depend on the web view height measured after content loads.
            binding.scrollView.setScrollListener(new BounceScrollView.OnScrollListener() {
                @Override
                public void onScroll(int scrollY) {
                    // Layout heights are read and views updated inside a runnable posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The goods info block height is the boundary between the first and
                            // second tabs and the point where the title becomes opaque.
                            float contentTop = binding.goodsInfoLayout.getHeight();
                            if (scrollY > contentTop) {
                                binding.titleBar.setBackgroundColor(Color.argb(255, 243, 243, 243));
                                applyTitleAlpha(255);
                            } else {
                                // Alpha grows linearly with scroll: with a 600 pixel info block,
                                // scrollY 300 gives 255 × 0.5 = 127.5, cast to 127.
                                double alpha = 255.0 * ((scrollY * 1.0) / (contentTop * 1.0));
                                applyTitleAlpha((int) alpha);
                                binding.titleBar.setBackgroundColor(Color.argb((int) alpha, 243, 243, 243));
                            }
                            // The comparisons are strict, so a scroll exactly equal to either
                            // boundary leaves the current tab unchanged.
                            if (scrollY < contentTop) {
                                if (tabIndex != 0) {
                                    selectTab(0);
                                }
                            } else if (scrollY > contentTop && scrollY < (contentTop + binding.webView.getHeight())) {
                                if (tabIndex != 1) {
                                    selectTab(1);
                                }
                            } else if (scrollY > (contentTop + binding.webView.getHeight())) {
                                if (tabIndex != 2) {
                                    selectTab(2);
                                }
                            }
                        }
                    });
                }
            });
        }

    };

    /**
     * Applies the same alpha to every tab text and indicator in near-black, so the tabs fade in
     * together with the bar background.
     */
    private void applyTitleAlpha(int alpha) {
        for (int i = 0; i < tabTextViews.size(); i++) {
            tabTextViews.get(i).setTextColor(Color.argb(alpha, 1, 1, 1));
            tabIndicators.get(i).setBackgroundColor(Color.argb(alpha, 1, 1, 1));
        }
    }

    /**
     * Records the index and shows only that tab's indicator; the others become INVISIBLE, not
     * GONE, so tab widths do not shift.
     */
    private void selectTab(int index) {
        tabIndex = index;
        for (int i = 0; i < tabIndicators.size(); i++) {
            View view = tabIndicators.get(i);
            if (i == index) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Builds the dialog model once from the loaded details, then shows it; taps before details
     * arrive do nothing.
     */
    private void showSkuDialog() {
        if (skuDialog == null) {
            if (goodsDetails == null) return;
            skuDialog = new ProductSkuDialog(this);
            Product product = new Product();
            product.setName(goodsDetails.getPmsProduct().getName());
            product.setId(goodsDetails.getPmsProduct().getId()+"");
            product.setMainImage(goodsDetails.getPmsProduct().getPic());
            // Dialog product type: 64 maps to 2, 68 to 3, and every other area type to 4.
            product.setType(productType == 64 ? 2 : productType == 68 ? 3 : 4);

            product.setSellingPrice(goodsDetails.getPmsProduct().getPrice());
            product.setOriginPrice(goodsDetails.getPmsProduct().getPrice());
            product.setMeasurementUnit("件");
            product.setStockQuantity(goodsDetails.getPmsProduct().getStock());
            List<Sku> skuList = new ArrayList<>();
            if (goodsDetails.getPmsSkuStocks() != null) {
                for (int i = 0; i < goodsDetails.getPmsSkuStocks().size(); i++) {
                    // Each stock gets a fresh attribute list with one entry per specification
                    // name, taking the value from sp1 to sp5 by position; a specification past the
                    // fifth gets its key but no value.
                    goodsDetails.getPmsSkuStocks().get(i).setSkuAttribute(new ArrayList<>());
                    for (int j = 0; j < goodsDetails.getSpecifications().size(); j++) {
                        SkuAttribute skuAttribute = new SkuAttribute();
                        skuAttribute.setKey(goodsDetails.getSpecifications().get(j).getName());
                        if (j == 0) {
                            skuAttribute.setValue(goodsDetails.getPmsSkuStocks().get(i).getSp1());
                        }
                        if (j == 1) {
                            skuAttribute.setValue(goodsDetails.getPmsSkuStocks().get(i).getSp2());
                        }
                        if (j == 2) {
                            skuAttribute.setValue(goodsDetails.getPmsSkuStocks().get(i).getSp3());
                        }
                        if (j == 3) {
                            skuAttribute.setValue(goodsDetails.getPmsSkuStocks().get(i).getSp4());
                        }
                        if (j == 4) {
                            skuAttribute.setValue(goodsDetails.getPmsSkuStocks().get(i).getSp5());
                        }
                        goodsDetails.getPmsSkuStocks().get(i).getSkuAttribute().add(skuAttribute);
                    }
                }
                // Copies each stock into a dialog Sku with its own price, stock, sp values and a
                // copied attribute list.
                for (int i = 0; i < goodsDetails.getPmsSkuStocks().size(); i++) {
                    Sku sku = new Sku();
                    sku.setMainImage(goodsDetails.getPmsSkuStocks().get(i).getPic());
                    LogUtils.e(">>> " + goodsDetails.getPmsSkuStocks().get(i).getPic());
                    sku.setSellingPrice(goodsDetails.getPmsSkuStocks().get(i).getPrice());
                    sku.setOriginPrice(goodsDetails.getPmsSkuStocks().get(i).getPrice());
                    sku.setStockQuantity(goodsDetails.getPmsSkuStocks().get(i).getStock());
                    sku.setSp1(goodsDetails.getPmsSkuStocks().get(i).getSp1());
                    sku.setSp2(goodsDetails.getPmsSkuStocks().get(i).getSp2());
                    sku.setSp3(goodsDetails.getPmsSkuStocks().get(i).getSp3());
                    sku.setSp4(goodsDetails.getPmsSkuStocks().get(i).getSp4());
                    sku.setSp5(goodsDetails.getPmsSkuStocks().get(i).getSp5());
                    sku.setId(String.valueOf(goodsDetails.getPmsSkuStocks().get(i).getId()));
                    sku.setProductId(String.valueOf(goodsDetails.getPmsSkuStocks().get(i).getProductId()));

                    List<SkuAttribute> attributes = new ArrayList<>();
                    for (int j = 0; j < goodsDetails.getPmsSkuStocks().get(i).getSkuAttribute().size(); j++) {
                        SkuAttribute skuAttribute = new SkuAttribute();
                        skuAttribute.setKey(goodsDetails.getPmsSkuStocks().get(i).getSkuAttribute().get(j).getKey());
                        skuAttribute.setValue(goodsDetails.getPmsSkuStocks().get(i).getSkuAttribute().get(j).getValue());
                        // The attribute param id is set to the product id of the stock.
                        skuAttribute.setParamId(goodsDetails.getPmsSkuStocks().get(i).getProductId());
                        attributes.add(skuAttribute);
                    }
                    sku.setAttributes(attributes);
                    skuList.add(sku);
                }
            }
            product.setSkus(skuList);
            // The listener reads actionType when the confirm button fires, not when the dialog was
            // built, so one cached dialog serves spec, cart and buy taps.
            skuDialog.setData(product, new ProductSkuDialog.OnSkuSelectListener() {
                @Override
                public void onSelect(Sku sku, int qty) {

                }

                @Override
                public void onAdded(Sku sku, int qty, String imageUrl) {
                    // Cart adds join the attributes as "key:value" pairs with commas, e.g.
                    // "颜色:红,尺码:L"; the trailing comma is trimmed only when at least one attribute
                    // exists.
                    if (actionType == 1) {
                        String attr = "";
                        for (int i = 0; i < sku.getAttributes().size(); i++) {
                            attr += sku.getAttributes().get(i).getKey() +":"+ sku.getAttributes().get(i).getValue()+",";
                        }
                        if (!TextUtils.isEmpty(attr)) {
                            attr = attr.substring(0, attr.length()- 1);
                        }
                        RemoteRepository.getInstance().addGoodsToShopCar(sku.getId(),
                                qty,
                                sku.getProductId(),
                                sku.getSp1(), sku.getSp2(), sku.getSp3(), sku.getSp4(), sku.getSp5(),attr)
                                .compose(bindToLifecycle())
                                .safeSubscribe(new ResultObserver<Object>() {
                                    @Override
                                    public void _onNext(Object o) {
                                        ToastUtils.show("添加成功，在购物车等亲~");
                                        // Posts to the "REFRESH_SHOP_CAR_NUM" event tag after a
                                        // successful add.
                                        EventBus.getDefault().post(1, "REFRESH_SHOP_CAR_NUM");
                                    }
                                });

                    } else if (actionType == 2) {
                        // A direct purchase builds a single-line order from the product's picture,
                        // price and name plus the chosen SKU and quantity; the ids are parsed back
                        // to int from the strings set on the Sku.
                        ConfimOrderEntity.ProductCountEntity productCountEntity = new ConfimOrderEntity.ProductCountEntity();
                        productCountEntity.setPic(goodsDetails.getPmsProduct().getPic());
                        productCountEntity.setPrice(goodsDetails.getPmsProduct().getPrice());
                        productCountEntity.setName(goodsDetails.getPmsProduct().getName());
                        productCountEntity.setCount(qty);
                        productCountEntity.setProductId(Integer.parseInt(sku.getProductId()));
                        productCountEntity.setSkuId(Integer.parseInt(sku.getId()));
                        // Only the 67 type pays with "ACTIVITY"; 64 and every other type pay with
                        // "DRIB".
                        if (productType == 64) {
                            productCountEntity.setPayType("DRIB");
                        }else if (productType == 67){
                            productCountEntity.setPayType("ACTIVITY");
                        }else {
                            productCountEntity.setPayType("DRIB");
                        }
                        productCountEntity.setQuantity(qty);
                        productCountEntity.setSp1(sku.getSp1());
                        productCountEntity.setSp2(sku.getSp2());
                        productCountEntity.setSp3(sku.getSp3());
                        productCountEntity.setSp4(sku.getSp4());
                        productCountEntity.setSp5(sku.getSp5());
                        List<ConfimOrderEntity.ProductCountEntity> cartPromotionItemList = new ArrayList<>();
                        cartPromotionItemList.add(productCountEntity);
                        // Order confirmation type: 64 maps to 1, 68 to 2, and other area types to
                        // 3.
                        ConfimSingleOrderActivity.start(activity, productType == 64 ? 1 : ((productType) == 68 ? 2 : 3), cartPromotionItemList);
                    }
                }
            });
        }
        // Shown on every call once built; it is reached only when skuDialog exists, because the
        // null-details check returns before this line.
        skuDialog.show();
    }

    /**
     * Wraps the detail HTML in a minimal page whose images fill the viewport width and float left,
     * then loads it with no base URL.
     */
    public void loadContent(WebView web, String content) {
        // Relative image sources starting with ../ are rewritten to the fixed image host, because
        // a null base URL leaves nothing to resolve them against.
        content = content.replaceAll("src=\"../", "src=\"http://img.shop.example");
        LogUtils.e("json >>>" + content);
        // Besides the stylesheet rule, an inline style is added to every img tag, including those
        // in the wrapper text, so images stay full width even if the content sets its own styles.
        web.loadDataWithBaseURL(null, ("<html>"
                +"<style>"
                +"* img{"
                    +"width:100vw;"
                    +"float:left"
                +"}"
                +"    </style>"
                +"<body>"
                + content + "</body></html>").replaceAll("<img","<img style=\"width:100vw;float:left\""), "text/html", "utf-8", null);
    }
}
