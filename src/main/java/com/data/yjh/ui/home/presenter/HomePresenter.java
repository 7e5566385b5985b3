/*
 * Six methods share nothing but the inherited mView, so the view may call them in any order or all
 * at once. Answers come back in whatever order the server sends them, and each lands on its own
 * callback. No method overrides _onError, so failures are handled by BaseSubscriber alone. No
 * request is bound to a lifecycle here; the mView check in each _onNext is all that stops a late
 * answer.
 */
package com.data.yjh.ui.home.presenter;

import com.data.yjh.entity.CategoryEntity;
import com.data.yjh.entity.HomeAreaDataEntity;
import com.data.yjh.entity.HomeBannerEntity;
import com.data.yjh.entity.HomePlatformCostEntity;
import com.data.yjh.entity.ShopCarDataEntity;
import com.data.yjh.http.BaseSubscriber;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.ui.home.view.HomeView;
import com.zaltatia.libs.baselib.framework.base.basebean.BaseListEntity;
import com.zaltatia.libs.baselib.framework.base.basepresenter.BasePresenter;

import java.util.List;

/**
 * Loads the home and mall data for its view. Each method makes one request and hands the answer
 * to the matching HomeView callback; an answer that arrives after the view is detached is
 * dropped, and a failure only shows its message.
 */
public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * The cart badge: the number of goods in the cart, cash and droplet goods together.
     */
    public void getCartnum() {
        // The arguments 1 and an empty string go to getShopCarData as they stand. Only the
        // answer's total is used, and the cart lines themselves are dropped.
        RemoteRepository.getInstance().getShopCarData(1, "")
                .safeSubscribe(new BaseSubscriber<ShopCarDataEntity>() {
                    @Override
                    public void _onNext(ShopCarDataEntity entity) {
                        // Each _onNext checks mView first because the answer can arrive after the
                        // view is gone, and without the check it would call into it.
                        if (mView != null) {
                            mView.getTotalCartNum(entity.getTotal());
                        }
                    }
                });
    }

    /**
     * The top categories of the mall (area 65).
     */
    public void getRequestCategory() {
        // The arguments 65 and "0" go through unchanged. The list reaches the view exactly as
        // returned, whether it is empty or not.
        RemoteRepository.getInstance().getCategory(65, "0")
                .safeSubscribe(new BaseSubscriber<List<CategoryEntity>>() {
                    @Override
                    public void _onNext(List<CategoryEntity> list) {
                        if (mView != null) {
                            mView.getTopCategory(list);
                        }
                    }
                });
    }

    public void getHomeCenterData() {
        // The whole entity goes to the view, which picks out the areas and products itself.
        RemoteRepository.getInstance().homeAreaProductList()
                .safeSubscribe(new BaseSubscriber<HomeAreaDataEntity>() {
                    @Override
                    public void _onNext(HomeAreaDataEntity entity) {
                        if (mView != null) {
                            mView.getCenterData(entity);
                        }
                    }
                });
    }

    public void getBannerData() {
        // The banner entity is passed as it came, with nothing filtered here.
        RemoteRepository.getInstance().homeAreaBannerList()
                .safeSubscribe(new BaseSubscriber<HomeBannerEntity>() {
                    @Override
                    public void _onNext(HomeBannerEntity entity) {
                        if (mView != null) {
                            mView.getBannerData(entity);
                        }
                    }
                });
    }

    public void getPlatformCostData() {
        // The platform cost list is handed over unchanged, in the server's order.
        RemoteRepository.getInstance().homePlatformCostList()
                .safeSubscribe(new BaseSubscriber<List<HomePlatformCostEntity>>() {
                    @Override
                    public void _onNext(List<HomePlatformCostEntity> list) {
                        if (mView != null) {
                            mView.getPlatformCostData(list);
                        }
                    }
                });
    }

    public void getTopSearch() {
        // topSearch answers a paged list, but only its list field is passed on and the paging data
        // is dropped. The hot keywords use the same HomePlatformCostEntity type as the platform
        // cost list.
        RemoteRepository.getInstance().topSearch()
                .safeSubscribe(new BaseSubscriber<BaseListEntity<HomePlatformCostEntity>>() {
                    @Override
                    public void _onNext(BaseListEntity<HomePlatformCostEntity> page) {
                        if (mView != null) {
                            mView.getHotSearchKeyWord(page.list);
                        }
                    }
                });
    }
}
