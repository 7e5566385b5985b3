/*
 * Hosts a five-page bottom-tab screen: a ViewPager of fragments driven by five tab views. Taps,
 * page changes and new intents each clear all tabs and select one. loadData asks the presenter for
 * the cart count, which getTotalCartNum shows as a badge, and queries the update service. A
 * returned update opens a popup whose confirm starts downloadApk. That method fetches the file
 * behind a progress dialog and installs it only after hasSameSigner matches it against the running
 * app's package name and signatures. Two back presses within two seconds close all activities.
 */
package com.data.yjh;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.data.yjh.binding.MainActivityBinding;
import com.data.yjh.entity.CategoryEntity;
import com.data.yjh.entity.HomeAreaDataEntity;
import com.data.yjh.entity.HomeBannerEntity;
import com.data.yjh.entity.HomePlatformCostEntity;
import com.data.yjh.entity.TabEntity;
import com.data.yjh.entity.UpdateApkEntity;
import com.data.yjh.http.ApiConfig;
import com.data.yjh.http.BaseSubscriber;
import com.data.yjh.pop.PrivateDealPop;
import com.data.yjh.pop.UpdateApkPop;
import com.data.yjh.tools.AppPreferences;
import com.data.yjh.ui.dashboard.ShopCarFragment;
import com.data.yjh.ui.home.ExchangeZoneFragment;
import com.data.yjh.ui.home.HomeFragment;
import com.data.yjh.ui.home.VipCenterFragment;
import com.data.yjh.ui.home.presenter.HomePresenter;
import com.data.yjh.ui.home.view.HomeView;
import com.data.yjh.ui.mine.MineFragment;
import com.zaltatia.libs.baselib.framework.base.baseactivity.BaseMVPNormalActivity;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseEntity;
import com.zaltatia.libs.baselib.framework.tools.AppManager;
import com.zaltatia.libs.baselib.widget.view.RadiusTextView;
import com.zaltatia.libs.common.base.adapter.pager.HomePagerAdapter;
import com.zaltatia.libs.common.utils.ApkInstaller;
import com.zaltatia.libs.common.utils.ToastUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lxj.xpopup.XPopup;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MainActivity extends BaseMVPNormalActivity<MainActivityBinding, HomeView, HomePresenter> implements HomeView {
    /**
     * Index i of fragments, tabViews, tabTitles and both icon arrays all refer to the same tab, 0
     * to 4; the fixed indexes in the click handlers and the pos used by onNewIntent rely on this
     * order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<RadiusTextView> tabViews = new ArrayList<>();
    private String[] tabTitles = {"首页", "油友", "兑换专区", "购物车", "我的"};
    /**
     * Parallel to tabTitles and selectedIconIds by index. initView reads all three arrays with one loop
     * bound, so a shorter array here throws.
     */
    private int[] unselectedIconIds = new int[]{R.mipmap.unchecked_shouye, R.mipmap.new_home_youyou_unsel, R.mipmap.new_home_bottm_duihuan, R.mipmap.unchecked_gouwuche, R.mipmap.unchecked_geren};
    private int[] selectedIconIds = new int[]{R.mipmap.checked_shouye, R.mipmap.new_home_youyou_sel, R.mipmap.new_home_bottm_duihuan, R.mipmap.checked_gouwuche, R.mipmap.checked_geren};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    HomePagerAdapter pagerAdapter;
    /**
     * The 0 start means the first back press is always more than 2000 ms after it, so that press
     * only shows the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initDatas() {
        AppManager.getInstance().killOthersActivity(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        hideTitleBar();
        fragments.add(new HomeFragment());
        fragments.add(VipCenterFragment.Companion.newInstance(0));
        fragments.add(new ExchangeZoneFragment());
        fragments.add(new ShopCarFragment());
        fragments.add(new MineFragment());
        // Fragments are added before the adapter is built and in tab order, so adapter position i
        // is the page for tab i.
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragments, new ArrayList<>());
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], selectedIconIds[i], unselectedIconIds[i]));
        }
        mBinding.viewPager.setAdapter(pagerAdapter);
        tabViews.add(mBinding.tvHome);
        tabViews.add(mBinding.tvVipCenter);
        tabViews.add(mBinding.tvExchange);
        tabViews.add(mBinding.tvShopCar);
        tabViews.add(mBinding.tvMine);
        // A limit of 5 with 5 pages keeps every fragment alive once created, so switching tabs
        // does not rebuild a page.
        mBinding.viewPager.setOffscreenPageLimit(5);
        mBinding.viewPager.setNoScroll(true);
        // Any page change re-runs setIndexSel, so the tab selection follows the pager even when
        // setCurrentItem is called from elsewhere.
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndexSel(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each tab first marks itself selected, then jumps without animation (false). The
        // page-change callback then repeats the same selection.
        mBinding.tvHome.setOnClickListener(view -> {
            setIndexSel(0);
            this.mBinding.viewPager.setCurrentItem(0, false);
        });
        mBinding.tvVipCenter.setOnClickListener(view -> {
            setIndexSel(1);
            this.mBinding.viewPager.setCurrentItem(1, false);
        });
        mBinding.tvExchange.setOnClickListener(view -> {
            setIndexSel(2);
            this.mBinding.viewPager.setCurrentItem(2, false);
        });
        mBinding.tvShopCar.setOnClickListener(view -> {
            setIndexSel(3);
            this.mBinding.viewPager.setCurrentItem(3, false);
        });
        mBinding.tvMine.setOnClickListener(view -> {
            setIndexSel(4);
            this.mBinding.viewPager.setCurrentItem(4, false);
        });
        // This popup can't be dismissed by back or by an outside touch.
        if (!AppPreferences.getInstence(mContext).getIsReadDeal()) {
            new XPopup.Builder(mContext).dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new PrivateDealPop(mContext)).show();
        }
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void loadData() {
        // refreshCartNum does not read its argument, so the 1 has no effect.
        refreshCartNum(1);

        // The version string sent is fixed in code; a response whose data is null shows no popup.
        ApiConfig.getIns().getService().checkApkUpdate("1.1.2", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .safeSubscribe(new BaseSubscriber<BaseEntity<UpdateApkEntity>>() {
                    @Override
                    public void _onNext(BaseEntity<UpdateApkEntity> entity) {
                        if (entity.data != null) {
                            UpdateApkPop pop = new UpdateApkPop(mContext, entity.data.getVersionNumber(),
                                    entity.data.getDownloadAddress(), entity.data.getUpdateContent(), entity.data.getUpdateStatus(), new UpdateApkPop.ConfirmCallback() {
                                @Override
                                public void onClickConfim(String addr) {
                                    // updateStatus 0 marks an optional update. It lets back
                                    // dismiss the popup below and lets the download dialog be
                                    // cancelled; any other value blocks both.
                                    downloadApk(addr, entity.data.getUpdateStatus() == 0);
                                }

                                public void onClickCancel() {

                                }
                            });
                            new XPopup.Builder(mContext).dismissOnBackPressed(entity.data.getUpdateStatus() == 0)
                                    .dismissOnTouchOutside(false).asCustom(pop).show();
                        }

                    }

                    @Override
                    public void _onError(String msg) {

                    }
                });
    }

    private void downloadApk(String url, boolean canSkip) {
        // A null or empty address returns before any dialog is shown.
        if (url == null || url.isEmpty()) return;
        if (url.startsWith("www"))
            url = "http://" + url;
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("新版本下载中(请勿关闭应用)");
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Whether the user can cancel follows canSkip. A failed download or a refused file
        // always dismisses the dialog; a good file dismisses it only when canSkip.
        progressDialog.setCancelable(canSkip);
        progressDialog.setCanceledOnTouchOutside(canSkip);
        progressDialog.show();
        try {
            OkHttpUtils.get()
                    .url(url)
                    .build()
                    .execute(new FileCallBack(ApkInstaller.createCacheDir(mContext), "Yjh.apk") {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("onError-----------------" + e.getMessage());
                            ToastUtils.show("下载失败，请稍后再试");
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            // The installer runs only for a file that passes hasSameSigner; a file
                            // that fails is deleted.
                            if (hasSameSigner(response)) {
                                ApkInstaller.installApk(mContext, response.getAbsolutePath());
                            } else {
                                response.delete();
                                ToastUtils.show("下载失败，请稍后再试");
                                progressDialog.dismiss();
                            }
                            if (canSkip) {
                                progressDialog.dismiss();
                            }

                        }

                        @Override
                        public void inProgress(float progress, long total, int id) {
                            super.inProgress(progress, total, id);
                            // Scales progress to the dialog's 0 to 100 range; a reported 0.425
                            // becomes 42 after the int cast.
                            progressDialog.setProgress((int) (progress * 100));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("异常信息-----------------" + e.toString());
            ToastUtils.show("下载失败，请稍后再试");
            progressDialog.dismiss();

        }
    }


    /**
     * Returns true only when the archive parses and carries at least one signature. It must also
     * declare this app's package name and have a signature array equal, element by element and in
     * order, to the installed app's. Any exception returns false.
     */
    private boolean hasSameSigner(File apk) {
        try {
            PackageManager pm = mContext.getPackageManager();
            String packageName = mContext.getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && packageName.equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            LogUtils.e("异常信息-----------------" + e.toString());
            return false;
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * pos is read only in onNewIntent, not in initView, so it takes effect only when an existing
     * instance receives this intent.
     */
    public static void start(Context context, int pos) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }


    @Override
    public void getPlatformCostData(List<HomePlatformCostEntity> data) {

    }

    @Override
    public void getTotalCartNum(int num) {
        // A count of 0 hides the badge; any other value, for example 3, shows it with the text 3.
        if (num == 0) {
            mBinding.tvCartNum.setVisibility(View.GONE);
        } else {
            mBinding.tvCartNum.setVisibility(View.VISIBLE);
            mBinding.tvCartNum.setText(String.valueOf(num));
        }
    }

    @Override
    public void getTopCategory(List<CategoryEntity> topList) {

    }

    @Override
    public void getBannerData(HomeBannerEntity data) {

    }

    @Override
    public void getCenterData(HomeAreaDataEntity data) {

    }

    @Override
    public void getHotSearchKeyWord(List<HomePlatformCostEntity> data) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//点击返回键退出程序
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Example: a press at time t shows the toast and stores t. A second press at
                // t+1500 ms closes all activities, while one at t+2500 ms shows the toast again
                // and restarts the window. Returning true consumes the key, so the default back
                // handling never runs.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtils.show("再按一次退出程序");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    AppManager.getInstance().killAllActivity();
                }
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing extra falls back to 0, the first tab; a pos outside 0 to 4 throws on
            // tabViews.get.
            int pos = intent.getIntExtra("pos", 0);
            for (int i = 0; i < tabViews.size(); i++) {
                tabViews.get(i).setSelected(false);
            }
            tabViews.get(pos).setSelected(true);
            this.mBinding.viewPager.setCurrentItem(pos, false);
        }
    }

    /**
     * Called directly from loadData and by the event bus on the main thread for posts tagged
     * REFRESH_SHOP_CAR_NUM; the int parameter is not read.
     */
    @Subscriber(tag = "REFRESH_SHOP_CAR_NUM", mode = ThreadMode.MAIN)
    public void refreshCartNum(int type) {
        mPresenter.getCartnum();
    }

    /**
     * Clears every tab, then selects pos, so one tab view ends up selected; pos must be a valid
     * index into tabViews.
     */
    public void setIndexSel(int pos) {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(false);
        }
        tabViews.get(pos).setSelected(true);
    }


}
