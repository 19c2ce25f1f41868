package com.galvera.Galvera.view.videoplayer.a;

import android.view.View;

// Click on the avatar of the header.
final class ao implements View.OnClickListener {
    private final am a_3;

    ao(am header) {
        this.a_3 = header;
    }

    @Override
    public final void onClick(View view) {
        am.access$3200(this.a_3);
    }
}
