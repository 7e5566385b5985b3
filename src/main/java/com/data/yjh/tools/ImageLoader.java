package com.data.yjh.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads a picture (a url or a local path) into an ImageView with Glide: as it is, with rounded
 * corners (rect 4 dp, card 8 dp) or cut to a circle. A null address leaves the view empty.
 */
public class ImageLoader {

    public static void loadNormalImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadRectImg(String url, ImageView imageView) {
        loadRectImg(imageView.getContext(), url, imageView);
    }

    public static void loadRectImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(dp(context, 4))).into(imageView);
    }

    /**
     * For a picture the user picked from the device (a file path).
     */
    public static void loadGraidRectImg(String path, ImageView imageView) {
        loadRectImg(imageView.getContext(), path, imageView);
    }

    public static void loadCardRoundImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(dp(context, 8))).into(imageView);
    }

    public static void loadRoundImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new CircleCrop()).into(imageView);
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
