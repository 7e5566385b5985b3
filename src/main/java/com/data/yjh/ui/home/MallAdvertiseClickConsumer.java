/*
 * Handles a click on an advertise entity shown in MallFragment, choosing a destination from the
 * entity's urlType. It reads the fragment's context, categories and presenter directly, so it must
 * be in the same package as MallFragment. Types 4 and 5 both open the main screen with argument 1.
 * Type 3 needs the category list to be loaded, and otherwise starts a category request and shows a
 * toast.
 */
package com.data.yjh.ui.home;

import com.data.yjh.MainActivity;
import com.data.yjh.entity.HomeBannerEntity;
import com.data.yjh.js.WebViewActivity;
import com.data.yjh.ui.home.activity.CategoryWithGoodsActivity;
import com.data.yjh.ui.home.activity.GoodsDetailsActivity;
import com.zaltatia.libs.common.utils.ToastUtils;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

class MallAdvertiseClickConsumer implements Consumer<Unit> {

    private final MallFragment owner;
    private final HomeBannerEntity.HomeAdvertiseEntity advertise;

    MallAdvertiseClickConsumer(MallFragment owner, HomeBannerEntity.HomeAdvertiseEntity entity) {
        this.owner = owner;
        this.advertise = entity;
    }

    @Override
    public void accept(Unit o) {
        // Types outside 1 to 5 fall through the switch and do nothing.
        switch (advertise.getUrlType()) {
            case 1:
                WebViewActivity.start(
                        owner.context,
                        1,
                        advertise.getUrl());
                break;
            case 2:
                GoodsDetailsActivity.start(owner.context, advertise.getProductId());
                break;
            case 3:
                if (owner.categories != null) {
                    int productCategoryId = advertise.getProductCategoryId();
                    // If no category has the advertise's category id, the position stays 0, so the
                    // first tab opens. For example, with category ids 7, 9 and 12 and a product
                    // category id of 9, the position is 1.
                    int productCatePosition = 0;
                    int size = owner.categories.size();
                    for (int i = 0; i < size; i++) {
                        if (owner.categories.get(i).getId() == productCategoryId) {
                            productCatePosition = i;
                            break;
                        }
                    }
                    // The full category list is passed along so the target screen can build its
                    // tabs.
                    CategoryWithGoodsActivity.start(owner.context,
                            productCatePosition, owner.categories);
                } else {
                    // Categories not loaded yet: request them and ask the user to retry
                    owner.presenter.getRequestCategory();
                    ToastUtils.show("请稍后...");
                }
                break;
            case 4:
            case 5:
                MainActivity.start(owner.context, 1);
                break;
        }
    }
}
