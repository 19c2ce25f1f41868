package com.galvera.Galvera.view.videoplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.EnumSet;

/**
 * Base controller: a_3 its context, e_3 the player it is in. Its view is shown only in the states
 * given to b.
 */
public abstract class w implements p {
    protected final Context a_3;
    public GalveraGenericVideoPlayerView e_3;
    private final EnumSet<g> f = EnumSet.noneOf(g.class);

    protected w(Context context) {
        this.a_3 = context;
    }

    protected final void b(g state) {
        this.f.add(state);
    }

    protected final View a(int layout) {
        return LayoutInflater.from(this.a_3).inflate(layout, null);
    }

    protected final String getString(int id) {
        return this.a_3.getString(id);
    }

    // Called by the player on each change of its state.
    void a(g state) {
        c().setVisibility(this.f.contains(state) ? View.VISIBLE : View.GONE);
    }
}
