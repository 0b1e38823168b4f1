/*
 * Finds the file that an image URL maps to in the image_manager_disk_cache folder under the app's
 * cache directory, by hashing the URL into a key and reading that entry from a DiskLruCache;
 * returns null for an empty URL, a missing entry or an I/O failure.
 */
package com.welrozo.im.utils.glide;

import android.content.Context;

import com.bumptech.glide.BuildConfig;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.signature.EmptySignature;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;

import java.io.File;
import java.io.IOException;

public class GlideCacheUtils
{
    public static File getCacheFile(Context context, String url)
    {
        if (SDTextUtil.isEmpty(url)) {
            return null;
        }

        // The key pairs the URL with an empty signature, and SafeKeyGenerator turns it into the
        // string name the cache stores entries under.
        DataCacheKey dataCacheKey = new DataCacheKey(new GlideUrl(url), EmptySignature.obtain());
        SafeKeyGenerator safeKeyGenerator = new SafeKeyGenerator();
        String safeKey = safeKeyGenerator.getSafeKey(dataCacheKey);
        try {
            File dir         = new File(context.getCacheDir(), "image_manager_disk_cache");
            // Opened with one value per entry, so index 0 below is the only file; the cache is
            // closed right after the lookup.
            DiskLruCache diskLruCache = DiskLruCache.open(dir, 1, 1, 100000000);
            DiskLruCache.Value value      = diskLruCache.get(safeKey);
            diskLruCache.close();
            if (value != null) {
                if (BuildConfig.DEBUG) {
                    UCSLogUtils.d("图片本地位置=" + value.getFile(0));
                }
                return value.getFile(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
