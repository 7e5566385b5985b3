package com.data.yjh.ui.home.view;

import com.data.yjh.entity.CategoryEntity;
import com.data.yjh.entity.HomeAreaDataEntity;
import com.data.yjh.entity.HomeBannerEntity;
import com.data.yjh.entity.HomePlatformCostEntity;

import java.util.List;

/**
 * What HomePresenter answers on: each callback carries the result of the presenter method of the
 * same subject, on the main thread.
 */
public interface HomeView {
    void getPlatformCostData(List<HomePlatformCostEntity> data);

    void getTotalCartNum(int num);

    void getTopCategory(List<CategoryEntity> data);

    void getBannerData(HomeBannerEntity data);

    void getCenterData(HomeAreaDataEntity data);

    void getHotSearchKeyWord(List<HomePlatformCostEntity> data);
}
