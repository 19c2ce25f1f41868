package com.galvera.Galvera.view.videoplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.EnumSet;

/**
 * Base controller of a player. Its view is shown only in the states given to showIn.
 */
public abstract class w implements p {
    protected final Context context;
    public GalveraGenericVideoPlayerView player;
    private final EnumSet<g> states = EnumSet.noneOf(g.class);

    protected w(Context context) {
        this.context = context;
    }

    protected final void showIn(g state) {
        this.states.add(state);
    }

    protected final View inflate(int layout) {
        return LayoutInflater.from(this.context).inflate(layout, null);
    }

    protected final String getString(int id) {
        return this.context.getString(id);
    }

    // Called by the player on each change of its state.
    void onState(g state) {
        c().setVisibility(this.states.contains(state) ? View.VISIBLE : View.GONE);
    }
}
