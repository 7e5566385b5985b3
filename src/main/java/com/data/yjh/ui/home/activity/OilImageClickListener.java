/*
 * Click listener for an image in OilGoodsDetailsActivity. It opens an XPopup image viewer over the
 * activity's bannerImages, starting at the given position and anchored on the clicked ImageView,
 * with images loaded by ImageLoader2. The viewer's page-change callback is left empty.
 */
package com.data.yjh.ui.home.activity;

import android.view.View;
import android.widget.ImageView;

import com.data.yjh.tools.ImageLoader2;
import com.lxj.xpopup.XPopup;

class OilImageClickListener implements View.OnClickListener {
    final OilGoodsDetailsActivity activity;
    final ImageView imageView;
    final int position;

    OilImageClickListener(OilGoodsDetailsActivity activity, ImageView imageView, int position) {
        this.activity = activity;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new XPopup.Builder(activity.context)
                .asImageViewer(imageView, position, activity.bannerImages, false, false, -1, -1, -1, false, (popupView, position) -> {
                }, new ImageLoader2())
                .show();
    }
}
