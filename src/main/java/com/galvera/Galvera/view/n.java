package com.galvera.Galvera.view;

import android.app.Activity;
import android.content.Intent;

public final class n {

    // Opens <kGalveraWebURLKey><path> in the web activity, in the open one when there is one,
    // then runs done.
    public static void b(String path, r mode, Runnable done) {
        String url = com.galvera.Galvera.e.a.a("kGalveraWebURLKey") + path;
        if (mode == r.OLD_OR_NEW_ACTIVITY && GalveraActivity.open != null) {
            GalveraActivity.open.load(url);
        } else {
            Activity activity = com.galvera.Galvera.Galvera.a();
            activity.startActivity(new Intent(activity, GalveraActivity.class).putExtra("url", url));
        }
        if (done != null) {
            done.run();
        }
    }
}
