/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the full-window image viewer of
 * XPopup.Builder.asImageViewer. The pictures are paged sideways, starting at the tapped one, each
 * loaded by the app's XPopupImageLoader; a tap on a picture closes the viewer.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    private final List<Object> urls;
    private final int position;
    private final OnSrcViewUpdateListener srcViewUpdateListener;
    private final XPopupImageLoader imageLoader;

    public ImageViewerPopupView(@NonNull Context context, List<Object> urls, int position,
                                OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
        super(context);
        this.urls = urls;
        this.position = position;
        this.srcViewUpdateListener = srcViewUpdateListener;
        this.imageLoader = imageLoader;
        setBackgroundColor(Color.BLACK);
    }

    @Override
    int getContentGravity() {
        return Gravity.CENTER;
    }

    @Override
    View createImplView(ViewGroup container) {
        // This stub shows no page number or save button, unlike XPopup's viewer, which shows both
        // by default.
        ViewPager pager = new ViewPager(getContext());
        pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup parent, int index) {
                // This stub uses a plain ImageView, so a picture cannot be pinch-zoomed or dragged
                // away to close, as it can in XPopup's viewer.
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dismiss());
                parent.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageLoader.loadImage(index, urls.get(index), image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup parent, int index, @NonNull Object object) {
                parent.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                if (srcViewUpdateListener != null) srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, index);
            }
        });
        return pager;
    }
}
