package com.galvera.Galvera.view.videoplayer.a;

// Run once the uploader's page is open: the video waits for the player to come back.
final class ap implements Runnable {
    private final am header;

    ap(am header) {
        this.header = header;
    }

    @Override
    public final void run() {
        this.header.player.d();
    }
}
