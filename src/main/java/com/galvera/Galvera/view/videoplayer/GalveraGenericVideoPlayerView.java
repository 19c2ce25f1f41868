/*
 * Wraps a VideoView and tracks a state: IDLE on a new URL, PLAYING once prepared (playback starts
 * then), PAUSED from d, COMPLETED at the end and ERROR on failure. Each change goes to every w
 * controller in the order they were added, and each shows or hides its view. Controllers are kept
 * by the name from d(), and b looks them up by that name.
 */
package com.galvera.Galvera.view.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.util.LinkedHashMap;

/**
 * A video view with controllers over it. The controllers are found by name and told each state
 * of the video view.
 */
public class GalveraGenericVideoPlayerView extends RelativeLayout {
    final VideoView videoView;
    /**
     * Insertion-ordered, so layout and state calls reach the controllers in the order they were
     * added.
     */
    final LinkedHashMap<String, p> controllers = new LinkedHashMap<String, p>();
    private g state = g.IDLE;

    public GalveraGenericVideoPlayerView(Context context) {
        super(context);
        this.videoView = new VideoView(context);
        addView(this.videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.videoView.setOnPreparedListener(player -> {
            this.videoView.start();
            setState(g.PLAYING);
        });
        this.videoView.setOnCompletionListener(player -> setState(g.COMPLETED));
        this.videoView.setOnErrorListener((player, what, extra) -> {
            setState(g.ERROR);
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own and does not also call the completion listener.
            return true;
        });
    }

    public p b(String name) {
        return this.controllers.get(name);
    }

    // Every ac is laid out again, since it may place itself beside the one added.
    public void a(p controller) {
        this.controllers.put(controller.d(), controller);
        addView(controller.c());
        for (p q : this.controllers.values()) {
            if (q instanceof ac) {
                ((ac) q).b(this);
            }
        }
        if (controller instanceof w) {
            ((w) controller).player = this;
            ((w) controller).onState(this.state);
        }
    }

    public void a(String url) {
        setState(g.IDLE);
        this.videoView.setVideoURI(Uri.parse(url));
    }

    public void d() {
        // A video that is not playing is left alone; a COMPLETED or ERROR state stays as it is.
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            setState(g.PAUSED);
        }
    }

    private void setState(g state) {
        this.state = state;
        for (p q : this.controllers.values()) {
            if (q instanceof w) {
                ((w) q).onState(state);
            }
        }
    }
}
