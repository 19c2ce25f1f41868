package com.galvera.Galvera.view.videoplayer.a;

// Run once the uploader's page is open: the video waits for the player to come back.
final class ap implements Runnable {
    private final am a_3;

    ap(am header) {
        this.a_3 = header;
    }

    @Override
    public final void run() {
        this.a_3.e_3.d();
    }
}
