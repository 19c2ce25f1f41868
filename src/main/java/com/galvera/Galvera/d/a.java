package com.galvera.Galvera.d;

import android.content.pm.PackageManager;

public final class a {

    // True when the package is installed on this device.
    public static boolean a(String packageName) {
        try {
            com.galvera.Galvera.Galvera.a().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
