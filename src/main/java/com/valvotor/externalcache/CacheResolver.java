/*
 * Returns the absolute path of the activity's external cache directory, or an empty string when
 * Android returns none.
 */
package com.valvotor.externalcache;

import android.app.Activity;

import java.io.File;

public class CacheResolver {
    public static String getExternalCacheDir(Activity unityActivity) {
        File cacheDir = unityActivity.getExternalCacheDir();
        if (cacheDir != null) {
            return cacheDir.getAbsolutePath();
        }
        return "";
    }
}
