/*
 * Runs when an advertise entity is clicked on HomeFragment and chooses a destination from the
 * entity's urlType. It reads the fragment's context, topCategories and presenter directly, so it
 * must be in the same package as HomeFragment. Type 3 needs the top category list to be loaded. If
 * it is not, it starts a category request and shows a toast instead of opening the screen.
 */
package com.data.yjh.ui.home;

import com.data.yjh.MainActivity;
import com.data.yjh.entity.HomeBannerEntity;
import com.data.yjh.js.WebViewActivity;
import com.data.yjh.ui.home.activity.CategoryWithGoodsActivity;
import com.data.yjh.ui.home.activity.GoodsDetailsActivity;
import com.data.yjh.ui.mine.activity.VipCenterActivity;
import com.zaltatia.libs.common.utils.ToastUtils;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

class HomeAdvertiseClickConsumer implements Consumer<Unit> {

    private final HomeFragment fragment;
    private final HomeBannerEntity.HomeAdvertiseEntity advertise;

    HomeAdvertiseClickConsumer(HomeFragment fragment, HomeBannerEntity.HomeAdvertiseEntity advertise) {
        this.fragment = fragment;
        this.advertise = advertise;
    }

    @Override
    public void accept(Unit o) throws Throwable {
        // Only types 1 to 5 are handled. Any other urlType does nothing.
        switch (advertise.getUrlType()) {
            case 1:
                // Type 1 opens the advertise URL in the web view, passing mode 1.
                WebViewActivity.start(
                        fragment.context,
                        1,
                        advertise.getUrl());
                break;
            case 2:
                GoodsDetailsActivity.start(fragment.context, advertise.getProductId());
                break;
            case 3:
                if (fragment.topCategories != null) {
                    int productCategoryId = advertise.getProductCategoryId();
                    // If no top category has the advertise's category id, the position stays 0, so
                    // the first category tab opens.
                    int productCatePosition = 0;
                    int size = fragment.topCategories.size();
                    for (int i = 0; i < size; i++) {
                        if (fragment.topCategories.get(i).getId() == productCategoryId) {
                            productCatePosition = i;
                            break;
                        }
                    }
                    // The whole top category list is passed along so the target screen can build
                    // its tabs, with productCatePosition as the selected tab.
                    CategoryWithGoodsActivity.start(fragment.context,
                            productCatePosition, fragment.topCategories);
                } else {
                    // Categories not loaded yet: request them and ask the user to retry
                    fragment.presenter.getRequestCategory();
                    ToastUtils.show("请稍后...");
                }
                break;
            case 4:
                // Type 4 opens the VIP center. Type 5 opens the main screen with argument 1.
                VipCenterActivity.start(fragment.context);
                break;
            case 5:
                MainActivity.start(fragment.context, 1);
                break;
        }
    }
}
