package com.galvera.Galvera.view.videoplayer.a;

import android.view.View;

// Click on the avatar of the header.
final class ao implements View.OnClickListener {
    private final am header;

    ao(am header) {
        this.header = header;
    }

    @Override
    public final void onClick(View view) {
        am.onAvatarClick(this.header);
    }
}
