/*
 * Checks under Robolectric that CacheResolver.getExternalCacheDir returns the absolute path of the
 * activity's external cache folder.
 */
package com.valvotor.externalcache;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheResolverTest {

    @Test
    public void givesTheActivitysExternalCacheFolder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The expected value comes from the activity itself, so the test holds wherever
        // Robolectric puts that folder.
        assertEquals(activity.getExternalCacheDir().getAbsolutePath(), CacheResolver.getExternalCacheDir(activity));
    }
}
