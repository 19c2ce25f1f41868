package com.galvera.Galvera.view.videoplayer.a;

import android.view.View;

// Click on the install button of the header.
final class an implements View.OnClickListener {
    private final am a_3;

    an(am header) {
        this.a_3 = header;
    }

    @Override
    public final void onClick(View view) {
        am.access$2500(this.a_3);
    }
}
