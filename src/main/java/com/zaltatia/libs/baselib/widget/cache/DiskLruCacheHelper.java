package com.zaltatia.libs.baselib.widget.cache;

import android.content.Context;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * Strings kept on disk under a key, in a DiskLruCache of up to 10 MB in the "disk_string" folder
 * of the app's cache. Keys use lower-case letters, digits, '_' and '-'.
 */
public class DiskLruCacheHelper {
    private final DiskLruCache cache;

    public DiskLruCacheHelper(Context context) throws IOException {
        cache = DiskLruCache.open(new File(context.getCacheDir(), "disk_string"), 1, 1, 10 * 1024 * 1024);
    }

    /**
     * The stored string, or null when the key holds none (or cannot be read).
     */
    public String getAsString(String key) {
        try {
            DiskLruCache.Value value = cache.get(key);
            return value == null ? null : value.getString(0);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Stores the value, replacing any earlier one; a write that fails leaves the old value.
     */
    public void put(String key, String value) {
        try {
            DiskLruCache.Editor editor = cache.edit(key);
            if (editor == null) {
                return;
            }
            editor.set(0, value);
            editor.commit();
        } catch (IOException e) {
            // The value is not stored; the search history simply does not change.
        }
    }
}
