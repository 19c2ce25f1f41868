package com.galvera.Galvera.view.videoplayer;

/**
 * A controller that shows the video (a) and lays itself out in the player (b).
 */
public interface ac extends p {
    void a(com.galvera.Galvera.c.w video);

    void b(GalveraGenericVideoPlayerView player);
}
