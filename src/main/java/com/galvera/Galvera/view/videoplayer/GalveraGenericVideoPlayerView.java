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
    final VideoView a_3;
    final LinkedHashMap<String, p> b = new LinkedHashMap<String, p>();
    private g c = g.IDLE;

    public GalveraGenericVideoPlayerView(Context context) {
        super(context);
        this.a_3 = new VideoView(context);
        addView(this.a_3, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.a_3.setOnPreparedListener(player -> {
            this.a_3.start();
            a(g.PLAYING);
        });
        this.a_3.setOnCompletionListener(player -> a(g.COMPLETED));
        this.a_3.setOnErrorListener((player, what, extra) -> {
            a(g.ERROR);
            return true;
        });
    }

    public p b(String name) {
        return this.b.get(name);
    }

    // Every ac is laid out again, since it may place itself beside the one added.
    public void a(p controller) {
        this.b.put(controller.d(), controller);
        addView(controller.c());
        for (p q : this.b.values()) {
            if (q instanceof ac) {
                ((ac) q).b(this);
            }
        }
        if (controller instanceof w) {
            ((w) controller).e_3 = this;
            ((w) controller).a(this.c);
        }
    }

    public void a(String url) {
        a(g.IDLE);
        this.a_3.setVideoURI(Uri.parse(url));
    }

    public void d() {
        if (this.a_3.isPlaying()) {
            this.a_3.pause();
            a(g.PAUSED);
        }
    }

    private void a(g state) {
        this.c = state;
        for (p q : this.b.values()) {
            if (q instanceof w) {
                ((w) q).a(state);
            }
        }
    }
}
