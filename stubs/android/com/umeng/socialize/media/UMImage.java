/*
 * Stand-in for UMeng share (com.umeng.socialize), which no registry serves: an image to share, from
 * a bitmap or a drawable resource, with an optional thumbnail.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Bitmap bitmap;
    private final int resourceId;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.resourceId = 0;
    }

    public UMImage(Context context, int resourceId) {
        this.bitmap = null;
        this.resourceId = resourceId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
