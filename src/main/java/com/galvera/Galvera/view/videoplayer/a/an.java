package com.galvera.Galvera.view.videoplayer.a;

import android.view.View;

// Click on the install button of the header.
final class an implements View.OnClickListener {
    private final am header;

    an(am header) {
        this.header = header;
    }

    @Override
    public final void onClick(View view) {
        am.onInstallClick(this.header);
    }
}
