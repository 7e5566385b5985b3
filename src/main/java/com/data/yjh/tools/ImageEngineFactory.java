/*
 * Gives the picture selector a Glide engine, a new one on each createGlideEngine call. Previews
 * load as they are, grid cells are centre-cropped, and folder covers go through ImageLoader's
 * centre crop with 4 dp corners.
 */
package com.data.yjh.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The picture loader the picture selector draws its thumbnails and previews with.
 */
public class ImageEngineFactory {

    public static ImageEngine createGlideEngine() {
        return new GlideEngine();
    }

    private static class GlideEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        /**
         * The long-image view and the completion callback are not touched, so a long picture also
         * goes into the plain ImageView.
         */
        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            ImageLoader.loadRectImg(context, url, imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            // Centre crop fills each grid cell without gaps and cuts off the overflow.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
