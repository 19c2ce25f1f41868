package com.galvera.Galvera.view.videoplayer;

import android.view.View;

/**
 * A controller of a player: its view and the name the player finds it by.
 */
public interface p {
    View c();

    String d();
}
