/*
 * Shows one product's detail page and lets the user share, collect, add to cart or buy it.
 * loadData fetches the details for the id taken from the launch intent, stores them in
 * goodsDetails, and fills the header, banner, parameter row and SKU row. It then renders the HTML
 * description in the web view and chains the rebate text and the first page of recommendations.
 * Most click handlers return early while goodsDetails is still null. The buttons record a skuMode
 * and open one shared SKU dialog. Once the description page finishes loading, the scroll position
 * drives the title bar's transparency and which of the three tabs is marked.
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

import androidx.recyclerview.widget.GridLayoutManager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.LogUtils;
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
import com.data.yjh.http.BaseSubscriber;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.http.ResultObserver;
import com.data.yjh.pop.GoodsParamsPop;
import com.data.yjh.pop.ProductSkuDialog;
import com.data.yjh.pop.UrlSharePop;
import com.data.yjh.pop.sku.bean.Sku;
import com.data.yjh.pop.sku.bean.SkuAttribute;
import com.data.yjh.tools.ImageLoader;
import com.data.yjh.ui.mine.activity.ContractServiceActivity;
import com.data.yjh.ui.mine.activity.VipCenterActivity;
import com.zaltatia.libs.common.utils.ToastUtils;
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

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Holds state shared by the network callbacks and click handlers, chiefly goodsDetails, the
 * current page of recommendations and the mode of the SKU dialog.
 */
public class GoodsDetailsActivity extends BaseActivty<GoodsDetailsActivityBinding> {
    /**
     * Falls back to 0 when the intent has no extra. It is sent as a string in the details request
     * and in the share popup.
     */
    int goodsId;
    /**
     * Filled in step with tabIndicators by the center action, so index i in both lists is the same
     * tab. setTabAlpha walks this list's size and indexes the other with it.
     */
    List<TextView> tabTextViews = new ArrayList<>();
    List<View> tabIndicators = new ArrayList<>();

    /**
     * Uses the same extra key that initDatas reads back.
     */
    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.goods_details_activity;
    }

    @Override
    public void initDatas() {
        goodsId = getIntent().getIntExtra("goodsId", 0);
    }

    /**
     * Uses an alpha from 0 to 255 and a near-black colour. 0 hides the tab text and bars over the
     * banner, and 255 shows them fully once the header has scrolled away.
     */
    private void setTabAlpha(int alpha) {
        for (int i = 0; i < tabTextViews.size(); i++) {
            tabTextViews.get(i).setTextColor(Color.argb(alpha, 1, 1, 1));
            tabIndicators.get(i).setBackgroundColor(Color.argb(alpha, 1, 1, 1));
        }
    }

    /**
     * The recorded index lets the scroll callback skip repeat calls. INVISIBLE keeps each bar's
     * space, so the tab texts do not shift when the selection changes.
     */
    private void selectTab(int index) {
        selectedTab = index;
        for (int i = 0; i < tabIndicators.size(); i++) {
            View view = tabIndicators.get(i);
            if (i == index) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    int selectedTab;
    /**
     * Stays null until the details request succeeds. Every handler that reads product fields
     * checks it first.
     */
    GoodsDetailsEntity goodsDetails;

    /**
     * The main picture comes first, followed by any album pictures, in the order the banner shows
     * them.
     */
    List<Object> imageList;

    /**
     * Passed to the VIP centre. A tap keeps the previous value when the view's id matches none of
     * the three ids checked.
     */
    int vipType = 0;

    private ProductSkuDialog skuDialog;
    /**
     * Before the details have arrived nothing happens. The dialog is built and filled only on the
     * first call after that and reused later, so its product and SKU list keep the details as they
     * were at that moment. skuMode is read only when the user confirms, so the same dialog serves
     * both add-to-cart and buy.
     */
    private void showSkuDialog() {
        if (goodsDetails == null) return;
        if (skuDialog == null) {
            skuDialog = new ProductSkuDialog(this);
            Product product = new Product();
            product.setName(goodsDetails.getPmsProduct().getName());
            product.setId(goodsDetails.getPmsProduct().getId()+"");
            product.setMainImage(goodsDetails.getPmsProduct().getPic());
            product.setSellingPrice(goodsDetails.getPmsProduct().getPrice());
            product.setOriginPrice(goodsDetails.getPmsProduct().getPrice());
            product.setMeasurementUnit("件");
            product.setStockQuantity(goodsDetails.getPmsProduct().getStock());

            // Stays empty when the details carry no stock list, and the dialog then gets a product
            // with no SKUs.
            List<Sku> skus = new ArrayList<>();
            if (goodsDetails.getPmsSkuStocks()!=null) {


                // The first pass attaches a fresh attribute list to each stock entry. It pairs
                // specification j's name with the entry's spN value (j=0 gives sp1, up to j=4
                // gives sp5). Example: specifications [Color, Size] and a stock entry with sp1=Red
                // and sp2=L give [Color:Red, Size:L]. A sixth or later specification adds a key
                // with no value.
                for (int i = 0; i < goodsDetails.getPmsSkuStocks().size(); i++) {
                        goodsDetails.getPmsSkuStocks().get(i).setSkuAttribute(new ArrayList<>());

                        for (int j = 0; j < goodsDetails.getSpecifications().size(); j++) {
                            SkuAttribute skuAttribute = new SkuAttribute();
                            skuAttribute.setKey(goodsDetails.getSpecifications().get(j).getName());

                            if (j==0) {
                                skuAttribute.setValue(goodsDetails.getPmsSkuStocks().get(i).getSp1());
                            }else if (j==1) {
                                skuAttribute.setValue(goodsDetails.getPmsSkuStocks().get(i).getSp2());
                            }else if (j==2) {
                                skuAttribute.setValue(goodsDetails.getPmsSkuStocks().get(i).getSp3());
                            }else if (j==3) {
                                skuAttribute.setValue(goodsDetails.getPmsSkuStocks().get(i).getSp4());
                            }else if (j==4) {
                                skuAttribute.setValue(goodsDetails.getPmsSkuStocks().get(i).getSp5());
                            }

                            goodsDetails.getPmsSkuStocks().get(i).getSkuAttribute().add(skuAttribute);
                        }

                }

                // The second pass copies each stock entry into the dialog's Sku type. Ids become
                // strings, and the stock price fills both the selling and the original price.
                for (int i = 0; i < goodsDetails.getPmsSkuStocks().size(); i++) {
                    Sku sku = new Sku();
                    sku.setMainImage(goodsDetails.getPmsSkuStocks().get(i).getPic());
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

                    List<SkuAttribute> attributeList = new ArrayList();
                    for (int j = 0; j < goodsDetails.getPmsSkuStocks().get(i).getSkuAttribute().size(); j++) {
                        SkuAttribute skuAttribute = new SkuAttribute();
                        skuAttribute.setKey(goodsDetails.getPmsSkuStocks().get(i).getSkuAttribute().get(j).getKey());
                        skuAttribute.setValue(goodsDetails.getPmsSkuStocks().get(i).getSkuAttribute().get(j).getValue());
                        // Each attribute carries the stock entry's product id as its paramId.
                        skuAttribute.setParamId(goodsDetails.getPmsSkuStocks().get(i).getProductId());
                        attributeList.add(skuAttribute);
                    }
                    sku.setAttributes(attributeList);

                    skus.add(sku);
                }
            }
            product.setSkus(skus);
            skuDialog.setData(product, new ProductSkuDialog.OnSkuSelectListener() {
                @Override
                public void onSelect(Sku sku, int number) {

                }

                @Override
                public void onAdded(Sku sku, int number, String imageUrl) {
                    // Mode 0, set by the SKU row, matches neither branch, so confirming from there
                    // sends nothing.
                    if (skuMode == 1) {
                        //添加到购物车
                        String skuStr = "";
                        // Joins the attributes as key:value pairs with commas and then drops the
                        // trailing comma, so [Color:Red, Size:L] becomes "Color:Red,Size:L". With
                        // no attributes the string stays empty and the trim is skipped.
                        for (int i = 0; i < sku.getAttributes().size(); i++) {
                            skuStr += sku.getAttributes().get(i).getKey() + ":" + sku.getAttributes().get(i).getValue() + ",";
                        }
                        if (!TextUtils.isEmpty(skuStr)) {
                            skuStr = skuStr.substring(0, skuStr.length() - 1);
                        }
                        // bindToLifecycle ties the request to the activity, so no toast or event
                        // follows once the activity is gone.
                        RemoteRepository.getInstance().addGoodsToShopCar(sku.getId(), number,
                                        sku.getProductId(), sku.getSp1(), sku.getSp2(), sku.getSp3(), sku.getSp4(),
                                        sku.getSp5(), skuStr)
                                .compose(bindToLifecycle())
                                .safeSubscribe(new ResultObserver<Object>() {
                                    @Override
                                    public void _onNext(Object result) {
                                        ToastUtils.show("添加成功，在购物车等亲~");
                                        //发送更新购物车数量的广播
                                        EventBus.getDefault().post(1, "REFRESH_SHOP_CAR_NUM");
                                    }
                                });

                    } else if (skuMode == 2) {
                        //直接购买产品
                        ConfimOrderEntity.ProductCountEntity entity = new ConfimOrderEntity.ProductCountEntity();
                        // The order line takes the picture, price and name from the product, not
                        // the chosen SKU. The SKU's id and product id strings were built from ints
                        // in the copy loop, so parseInt reads them back.
                        entity.setPic(goodsDetails.getPmsProduct().getPic());
                        entity.setPrice(goodsDetails.getPmsProduct().getPrice());
                        entity.setName(goodsDetails.getPmsProduct().getName());
                        entity.setCount(number);
                        entity.setProductId(Integer.parseInt(sku.getProductId()));
                        entity.setSkuId(Integer.parseInt(sku.getId()));
                        entity.setPayType("CASH");
                        // The count and the quantity both carry the chosen number.
                        entity.setQuantity(number);
                        entity.setSp1(sku.getSp1());
                        entity.setSp2(sku.getSp2());
                        entity.setSp3(sku.getSp3());
                        entity.setSp4(sku.getSp4());
                        entity.setSp5(sku.getSp5());
                        List<ConfimOrderEntity.ProductCountEntity> list = new ArrayList<>();
                        list.add(entity);
                        // Hands the single-item list to the confirm-order screen.
                        ConfimSingleOrderActivity.start(mContext, 0, list);
                    }
                }
            });
        }
        // Shows the same dialog each time. Only skuMode, set by the tapped button, differs between
        // opens.
        skuDialog.show();

    }



    /**
     * Set by the tapped button just before showSkuDialog and read only in onAdded.
     */
    int skuMode=0; //1-为加购物车    2-为购买


    @Override
    public void initView(Bundle savedInstanceState) {
        // Each banner item loads its image URL and opens a click listener that gets the item's
        // position in imageList.
        mDataBinding.banner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> {
            ImageLoader.loadRectImg(model, itemView);
            itemView.setOnClickListener(new GoodsImageClickListener(this, itemView, position));
        });
        // The page uses the titleBar from its own layout, which starts transparent above the
        // banner.
        hideTitleBar();
        mDataBinding.titleBar.setRightTextDrawable(R.mipmap.icon_share).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the product name, so it waits for the details.
                if (goodsDetails == null) return;

                // User info is fetched on the first share only and cached in userInfo. Later taps
                // open the popup at once.
                if (userInfo==null) {
                    RemoteRepository.getInstance().getUserInfo().compose(bindToLifecycle())
                            .safeSubscribe(new ResultObserver<LoginInfoEntity.UserInfoBean>() {
                                @Override
                                public void _onNext(LoginInfoEntity.UserInfoBean result) {
                                    userInfo = result;
                                    // The referrer id is the member's own id at level 1 or 4, and
                                    // the fixed string "1" for any other level. For example, level
                                    // 4 with id 57 gives "57", and level 2 gives "1".
                                    new XPopup.Builder(mContext).asCustom(new UrlSharePop(mContext, userInfo.getUmsMember().getNickName(), userInfo.getUmsMember().getMemberLevel()==1||userInfo.getUmsMember().getMemberLevel()==4?String.valueOf(userInfo.getUmsMember().getId()):"1" ,String.valueOf(goodsId), goodsDetails.getPmsProduct().getName(),
                                            2))
                                            .show();
                                }
                            });
                }else {
                    new XPopup.Builder(mContext).asCustom(new UrlSharePop(mContext, userInfo.getUmsMember().getNickName(), userInfo.getUmsMember().getMemberLevel()==1||userInfo.getUmsMember().getMemberLevel()==4?String.valueOf(userInfo.getUmsMember().getId()):"1",String.valueOf(goodsId), goodsDetails.getPmsProduct().getName(),
                            2))
                            .show();
                }


            }
        }).setOnLeftTextClickListener(view -> {
            finish();
        }).setBackgroundColor(Color.TRANSPARENT);

        // The settings are applied before any content is loaded.
        initWebSettings();

        // Keeping the web view and the banner from taking focus stops the scroll view from jumping
        // to them.
        mDataBinding.webView.setFocusableInTouchMode(false);
        mDataBinding.webView.setFocusable(false);
        mDataBinding.webView.setWebChromeClient(new WebChromeClient() {
        });
        // This client installs the scroll listener once the description has loaded.
        mDataBinding.webView.setWebViewClient(webViewClient);

        ArrayList<TabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("商品"));
        mTabEntities.add(new TabEntity("详情"));
        mTabEntities.add(new TabEntity("推荐"));
        // Blanks the back label while keeping the back click listener set above.
        mDataBinding.titleBar.setLeftText("");
        // getData inflates the three-tab strip and fills both tab lists. The tab wiring below
        // reads indexes 0 to 2, so those lists must be filled by the time it runs.
        mDataBinding.titleBar.addCenterAction(new TitleBarView.CenterAction() {
            @Override
            public Object getData() {
                View inflate = View.inflate(mContext, R.layout.layout_home_int_feed, null);
                inflate.findViewById(R.id.viewTab).setVisibility(View.VISIBLE);
                tabTextViews.add(inflate.findViewById(R.id.tabText1));
                tabTextViews.add(inflate.findViewById(R.id.tabText2));
                tabTextViews.add(inflate.findViewById(R.id.tabText3));
                tabIndicators.add(inflate.findViewById(R.id.tabIndicator1));
                tabIndicators.add(inflate.findViewById(R.id.tabIndicator2));
                tabIndicators.add(inflate.findViewById(R.id.tabIndicator3));
                return inflate;
            }

            @Override
            public View.OnClickListener getOnClickListener() {
                // There is no strip-wide listener. Each tab text gets its own listener below.
                return null;
            }
        });
        mDataBinding.banner.setFocusable(false);
        mDataBinding.banner.setFocusableInTouchMode(false);

        mDataBinding.rvRecommend.setNestedScrollingEnabled(false);
        mDataBinding.rvRecommend.setFocusableInTouchMode(false);

        //显示透明度0
        mDataBinding.titleBar.setBackgroundColor(Color.argb(0, 243, 243, 243));
        // Starts on the first tab with the tabs invisible, which matches a page at the top.
        selectTab(0);
        setTabAlpha(0);
        tabTextViews.get(0).setOnClickListener(view -> {
            mDataBinding.scrollView.scrollTo(0, 0);
            selectTab(0);
        });
        tabTextViews.get(1).setOnClickListener(view -> {
            // Scrolls one pixel past the header, so the scroll callback's strict greater-than test
            // marks tab 1. With a header of 800 it scrolls to 801.
            mDataBinding.scrollView.scrollTo(0, mDataBinding.topLayout.getHeight() + 1);
            selectTab(1);
        });
        tabTextViews.get(2).setOnClickListener(view -> {
            // Scrolls just past the header plus the description. With a header of 800 and a web
            // view of 3000 it scrolls to 3802, beyond the 3800 boundary that marks tab 2.
            mDataBinding.scrollView.scrollTo(0, mDataBinding.topLayout.getHeight() + 1 + mDataBinding.webView.getHeight() + 1);
            selectTab(2);
        });
        mDataBinding.stvSku.setOnClickListener(view -> {
            // Mode 0 opens the dialog only to view or choose a spec, so confirming sends nothing.
            skuMode = 0;
            showSkuDialog();
        });
        mDataBinding.stvParams.setOnClickListener(view -> {
            if (goodsDetails == null) return;
            new XPopup.Builder(mContext).asCustom(new GoodsParamsPop(mContext, goodsDetails.getParams()))
                    .show();
        });
        mDataBinding.serviceButton.setOnClickListener(view -> {
            ContractServiceActivity.start(mContext);
        });
        mDataBinding.addCartButton.setOnClickListener(view -> {
            skuMode =1;
            showSkuDialog();
        });
        mDataBinding.buyButton.setOnClickListener(view -> {
            skuMode = 2;
            showSkuDialog();
        });
        // Toggles the collected state that came with the details. A collected product is removed
        // through a one-id list, and any other product is added with its name, picture, price and
        // subtitle.
        mDataBinding.collectButton.setOnClickListener(view -> {
            Observable observable;
            ResultObserver<Object> callback;
            if (goodsDetails == null) return;
            if (goodsDetails.getCollect()) {
                List<Integer> idList = new ArrayList<>();
                idList.add(goodsDetails.getPmsProduct().getId());
                observable = RemoteRepository.getInstance().unCollectGoods(idList).compose(bindToLifecycle());
                callback = new GoodsCancelCollectCallback(this);
            } else {
                observable = RemoteRepository.getInstance().collectGoods(goodsDetails.getPmsProduct().getId(), goodsDetails.getPmsProduct().getName(), goodsDetails.getPmsProduct().getPic(), goodsDetails.getPmsProduct().getPrice(), goodsDetails.getPmsProduct().getSubTitle())
                        .compose(bindToLifecycle());
                callback = new GoodsCollectCallback(this);
            }
            // Both branches subscribe the same way and differ only in the request and the
            // callback.
            observable.safeSubscribe(callback);
        });

        mDataBinding.shopCarButton.setOnClickListener(view -> {
            MainActivity.start(mContext, 3);
        });

        mDataBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // getRecommendGoods reads product fields, so load-more does nothing until the
                // details are in. The page is advanced before the request, and the error path
                // rolls it back.
                if (goodsDetails == null) return;
                mPage++;
                getRecommendGoods();
            }
        });

        recommendAdapter = new GoodsAdapter(65);
        // Recommendations show as a two-column grid. Nested scrolling is off so that the outer
        // scroll view moves them with the page.
        mDataBinding.rvRecommend.setLayoutManager(new GridLayoutManager(mContext, 2));
        mDataBinding.rvRecommend.setAdapter(recommendAdapter);

        // All three VIP banners share one listener, which picks vipType by the tapped view's id.
        mDataBinding.normalVipLayout.setOnClickListener(vipClickListener);
        mDataBinding.smartVipLayout.setOnClickListener(vipClickListener);
        mDataBinding.plusVipLayout.setOnClickListener(vipClickListener);
    }

    public View.OnClickListener vipClickListener = view -> {
        if (view.getId() == R.id.vipBannerParent1) {
            vipType = 0;
        } else if (view.getId() == R.id.vipBannerParent2 || view.getId() == R.id.vipBannerParent3) {
            vipType = 1;
        }
        VipCenterActivity.start(mContext, vipType);
    };

    GoodsAdapter recommendAdapter = null;
    LoginInfoEntity.UserInfoBean userInfo;

    /**
     * Makes ../ image paths absolute with the shop host, then wraps the fragment in a page. A
     * style rule and an inline style on each img tag both make images full viewport width and
     * float them left. For example, <img src="../a.jpg"> becomes <img
     * style="width:100vw;float:left" src="(shop host)/a.jpg">. With a null base URL, any other
     * relative links stay unresolved.
     */
    public void loadContent(WebView webView, String html) {
        //补全图片的相对地址
        html = html.replaceAll("src=\"../", "src=\"http://shop.example/");
        String pageHtml = html;
        LogUtils.e("json >>>" + pageHtml);
        pageHtml = "<html><style>* img{width:100vw;float:left}    </style><body>" + pageHtml + "</body></html>";
        pageHtml = pageHtml.replaceAll("<img", "<img style=\"width:100vw;float:left\"");
        webView.loadDataWithBaseURL(null, pageHtml, "text/html", "utf-8", null);
    }

    /**
     * The scroll listener is set only in onPageFinished. Until then, scrolling changes neither the
     * title bar nor the selected tab.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            //根据滚动位置调整标题栏透明度和选中的标签
            mDataBinding.scrollView.setScrollListener(new BounceScrollView.OnScrollListener() {
                @Override
                public void onScroll(int scrollY) {
                    GoodsDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The alpha grows linearly over the header's height and is clamped to
                            // 255 past it. With a header of 800, scrollY 400 gives
                            // (int)(400/800*255) = 127, and scrollY 0 gives 0.
                            if (scrollY > mDataBinding.topLayout.getHeight()) {
                                mDataBinding.titleBar.setBackgroundColor(Color.argb(255, 243, 243, 243));
                                setTabAlpha(255);
                            } else {
                                int alpha = (int) (scrollY * 1.0 / (mDataBinding.topLayout.getHeight() * 1.0) * 255);
                                setTabAlpha(alpha);
                                mDataBinding.titleBar.setBackgroundColor(Color.argb(alpha, 243, 243, 243));
                            }
                            // Above the header the first tab is marked. Strictly inside the
                            // description the second is marked, and past header plus description
                            // the third. A scrollY exactly on a boundary changes nothing.
                            if (scrollY < mDataBinding.topLayout.getHeight()) {
                                if (selectedTab != 0) {
                                    selectTab(0);
                                }
                            } else if (scrollY > mDataBinding.topLayout.getHeight() && scrollY < mDataBinding.topLayout.getHeight() + mDataBinding.webView.getHeight()) {
                                // Returning leaves only this runnable, after the title bar has
                                // already been updated. It just skips a repeat selectTab.
                                if (selectedTab == 1) return;
                                selectTab(1);
                            } else if (scrollY > mDataBinding.topLayout.getHeight() + mDataBinding.webView.getHeight()) {
                                if (selectedTab == 2) return;
                                selectTab(2);
                            }
                        }
                    });
                }
            });
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // Request-based navigation is left to the default handling.
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Returning true means the web view never loads a URL tapped through this string-based
            // callback, so links in the description stay on this page.
            return true;
        }
    };

    @Override
    public void loadData() {
        // The loading indicator is hidden on both the error path and the success path.
        showLoading();
        RemoteRepository.getInstance().getGoodsDetails(String.valueOf(goodsId))
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseSubscriber<GoodsDetailsEntity>() {
                    @Override
                    public void _onError(String error) {
                        super._onError(error);
                        hideLoading();
                    }

                    @Override
                    public void _onNext(GoodsDetailsEntity result) {
                        hideLoading();
                        // Stored before anything else reads it, so the guards in the click
                        // handlers pass from here on.
                        goodsDetails = result;

                        // Joins the parameter names, each followed by a space, into the row's
                        // one-line text, such as "Weight Origin ". The row is hidden when there
                        // are no parameters.
                        String title = "";
                        if (result.getParams()!=null && !result.getParams().isEmpty()) {
                            for (int j = 0; j < result.getParams().size(); j++) {
                                title += result.getParams().get(j).getName() + " ";
                            }
                            mDataBinding.stvParams.setVisibility(View.VISIBLE);
                        }else {
                            mDataBinding.stvParams.setVisibility(View.GONE);
                        }
                        mDataBinding.stvParams.getCenterTextView().setMaxLines(1);
                        mDataBinding.stvParams.setCenterString(title);
                        mDataBinding.tvGoodsName.setText(result.getPmsProduct().getName());
                        mDataBinding.tvPrice.setText("¥ " + result.getPmsProduct().getPrice());
                        mDataBinding.tvCommission.setText("分享最高可赚"+result.getCommission()+"元");
                        // Exactly one stock entry shows its sp1 quoted as the current choice. Any
                        // other count, including zero or no stock list, shows the generic prompt.
                        mDataBinding.stvSku.setCenterString(result.getPmsSkuStocks() != null && result.getPmsSkuStocks().size() == 1 ? "已选:"+"\""+result.getPmsSkuStocks().get(0).getSp1()+"\"" : "选择:规格");
                        mDataBinding.collectButton.setSelected(result.getCollect());
                        // Rebuilt on each load, so a reload does not repeat pictures.
                        imageList = new ArrayList<>();
                        imageList.add(result.getPmsProduct().getPic());
                        // Album pictures come as one comma-separated string. "a.jpg,b.jpg" gives
                        // [main, a.jpg, b.jpg], and an empty string leaves only the main picture.
                        if (!TextUtils.isEmpty(result.getPmsProduct().getAlbumPics())) {
                            for (String pic : result.getPmsProduct().getAlbumPics().split(",")) {
                                imageList.add(pic);
                            }
                        }
                        mDataBinding.banner.setData(imageList, null);
                        loadContent(mDataBinding.webView, result.getPmsProduct().getDetailMobileHtml());
                        // Both follow-up calls read goodsDetails, so they must come after the
                        // assignment above.
                        updateRebateText();
                        getRecommendGoods();
                    }
                });
    }

    /**
     * Re-runs the rebate update on the main thread whenever an event with this tag is posted.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_VIP_TYPE")
    public void refresh() {
        updateRebateText();
    }

    /**
     * Requests recommendations by the product's area, brand, category and type for the current
     * page.
     */
    private void getRecommendGoods() {
        RemoteRepository.getInstance().getRecommendGoodsList(goodsDetails.getPmsProduct().getAreaId(), goodsDetails.getPmsProduct().getBrandId(), -1, goodsDetails.getPmsProduct().getProductCategoryId(), goodsDetails.getPmsProduct().getType(), mPage)
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseSubscriber<BaseListEntity<HomeGoodsEntity.ListEntity>>() {
                    @Override
                    public void _onError(String error) {
                        super._onError(error);
                        // The failed page is asked for again on the next load-more.
                        mPage--;
                        mDataBinding.refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void _onNext(BaseListEntity<HomeGoodsEntity.ListEntity> result) {
                        // Page 1 replaces the list and re-enables load-more and auto load-more.
                        // Later pages append.
                        if (mPage == 1) {
                            mDataBinding.refreshLayout.setEnableLoadMore(true);
                            mDataBinding.refreshLayout.setEnableAutoLoadMore(true);
                            mDataBinding.refreshLayout.finishRefresh();
                            recommendAdapter.setList(result.list);
                        } else {
                            recommendAdapter.addData(result.list);
                        }
                        mDataBinding.refreshLayout.finishLoadMore();
                        // A page with fewer than 10 items is treated as the last one. For example,
                        // 7 items turns load-more off.
                        if (result.list.size() < 10) {
                            mDataBinding.refreshLayout.setEnableLoadMore(false);
                            mDataBinding.refreshLayout.setEnableAutoLoadMore(false);
                        }
                    }
                });
    }

    /**
     * Fetches the member's level and shows exactly one of the three rebate banners: level 1 shows
     * the smart banner, level 4 the plus banner, and any other level the normal one. The text
     * appends goodsDetails' rebate, so this is meant to run after the details are stored, as
     * loadData does.
     */
    private void updateRebateText() {
        RemoteRepository.getInstance().getUserInfoMsg()
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseSubscriber<LoginInfoEntity.UserInfoBean>() {
                    @Override
                    public void _onNext(LoginInfoEntity.UserInfoBean result) {
                        if (result.getMemberLevel()== 1){
                            mDataBinding.smartVipLayout.setVisibility(View.VISIBLE);
                            mDataBinding.normalVipLayout.setVisibility(View.GONE);
                            mDataBinding.plusVipLayout.setVisibility(View.GONE);
                            mDataBinding.tvSmartRebate.setText("SMART油友自购赠油滴"+goodsDetails.getRebate());
                        }else if (result.getMemberLevel()== 4) {
                            mDataBinding.smartVipLayout.setVisibility(View.GONE);
                            mDataBinding.normalVipLayout.setVisibility(View.GONE);
                            mDataBinding.plusVipLayout.setVisibility(View.VISIBLE);
                            mDataBinding.tvPlusRebate.setText("PLUS油友自购赠油滴"+goodsDetails.getRebate());
                        }else {
                            mDataBinding.smartVipLayout.setVisibility(View.GONE);
                            mDataBinding.normalVipLayout.setVisibility(View.VISIBLE);
                            mDataBinding.plusVipLayout.setVisibility(View.GONE);
                            mDataBinding.tvNormalRebate.setText("本单最高可赠油滴"+goodsDetails.getRebate());
                        }
                    }
                });
    }

    /**
     * Enables JavaScript and DOM and database storage, fits wide content to the screen, and turns
     * off all zooming, so the description reads as part of the page.
     */
    private void initWebSettings() {
        WebSettings webSettings = mDataBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

}
