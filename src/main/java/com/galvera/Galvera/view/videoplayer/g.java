/*
 * States of the generic player; a w controller shows its view only in the states it passed to
 * showIn.
 */
package com.galvera.Galvera.view.videoplayer;

public enum g {
    IDLE,
    PLAYING,
    PAUSED,
    COMPLETED,
    ERROR
}
