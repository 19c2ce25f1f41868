/*
 * Collects facts about the device and the game into a JSON object, reading Build constants and the
 * Activity stored by Galvera.a, which must be set first.
 */
package com.galvera.Galvera.e;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class f {

    public static JSONObject e() {
        Activity activity = com.galvera.Galvera.Galvera.a();
        JSONObject device = new JSONObject();
        try {
            device.put("build", Build.DISPLAY);
            device.put("platform", "android");
            device.put("platformVersion", Build.VERSION.RELEASE);
            device.put("deviceType", Build.MODEL);
            // The mask keeps only the size bits of screenLayout; the large and xlarge size classes
            // both count as a tablet, while small and normal do not.
            device.put("tablet", (activity.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
            // A debuggable build of the game talks to the API as a sandbox.
            device.put("sandbox", (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            // put leaves the key out when Android knows no installer.
            device.put("installerPackageName",
                    activity.getPackageManager().getInstallerPackageName(activity.getPackageName()));
        } catch (JSONException e) {
        }
        return device;
    }
}
