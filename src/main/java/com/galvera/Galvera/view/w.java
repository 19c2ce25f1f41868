package com.galvera.Galvera.view;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens the game's page in the store.
 */
public final class w implements Runnable {
    private final com.galvera.Galvera.c.m game;

    public w(com.galvera.Galvera.c.m game) {
        this.game = game;
    }

    @Override
    public final void run() {
        com.galvera.Galvera.Galvera.a().startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.game.k)));
    }
}
