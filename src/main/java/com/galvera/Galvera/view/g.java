package com.galvera.Galvera.view;

import android.app.Activity;
import android.content.Intent;

public final class g {

    // Launches an installed game; a package without a launcher activity opens nothing.
    public static void a(String packageName) {
        Activity activity = com.galvera.Galvera.Galvera.a();
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            activity.startActivity(launch);
        }
    }
}
