/*
 * A player that adds an am controller when it is built and keeps the video it was last given.
 */
package com.galvera.Galvera.view.videoplayer;

import android.content.Context;

public class x extends GalveraGenericVideoPlayerView {
    private com.galvera.Galvera.c.w video;

    public x(Context context) {
        super(context);
        a(new com.galvera.Galvera.view.videoplayer.a.am(context));
    }

    public void a(com.galvera.Galvera.c.w video) {
        // Every ac controller gets the new video before a(video.b) resets the state to IDLE and
        // loads the stream URL.
        this.video = video;
        for (p controller : this.controllers.values()) {
            if (controller instanceof ac) {
                ((ac) controller).a(video);
            }
        }
        a(video.b);
    }

    public com.galvera.Galvera.c.w a() {
        return this.video;
    }
}
