/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the app's way of loading a
 * picture into the image viewer, and of getting it as a file.
 */
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.io.File;

public interface XPopupImageLoader {
    void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView);

    File getImageFile(@NonNull Context context, @NonNull Object uri);
}
