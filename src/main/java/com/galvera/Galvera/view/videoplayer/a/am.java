package com.galvera.Galvera.view.videoplayer.a;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvera.Galvera.R;
import com.galvera.Galvera.view.GalveraImageButton;
import com.galvera.Galvera.view.videoplayer.GalveraGenericVideoPlayerView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Video header showing the uploader avatar, the description and an install or launch button for
 * the game.
 */
public final class am extends com.galvera.Galvera.view.videoplayer.w
        implements com.galvera.Galvera.view.videoplayer.ac {
    private GalveraImageButton j;
    private TextView h;
    View c;
    private Button k;
    private TextView i;
    com.galvera.Galvera.c.w l;

    public am(Context context) {
        super(context);
        b(com.galvera.Galvera.view.videoplayer.g.ERROR);
        b(com.galvera.Galvera.view.videoplayer.g.IDLE);
        b(com.galvera.Galvera.view.videoplayer.g.COMPLETED);
        this.c = a(R.layout.galvera_video_header);
        this.j = (GalveraImageButton) this.c.findViewById(R.id.userAvatarButton);
        this.h = (TextView) this.c.findViewById(R.id.videoDescription);
        this.i = (TextView) this.c.findViewById(R.id.videoUploaderUsername);
        this.k = (Button) this.c.findViewById(R.id.installButton);
        this.k.setOnClickListener(new an(this));
        this.j.setOnClickListener(new ao(this));
    }

    // Install button click: opens the store page or launches the installed game.
    static void access$2500(am header) {
        if (header.l != null) {
            com.galvera.Galvera.c.m game = header.l.o;
            // When d.a.a reports true for game.k, the game is launched; otherwise the store page
            // is opened.
            if (!com.galvera.Galvera.d.a.a(game.k)) {
                header.e_3.d();
                com.galvera.Galvera.view.w storeOpener = new com.galvera.Galvera.view.w(game);
                // The store opener is posted to the view's queue, so it runs after the click
                // handling returns.
                header.c.post(storeOpener);
                com.galvera.Galvera.communication.ab.a((com.galvera.Galvera.view.videoplayer.x) header.e_3,
                        "appstoreButton", null, "event/click");
            } else {
                com.galvera.Galvera.view.g.a(game.k);
                com.galvera.Galvera.communication.ab.a((com.galvera.Galvera.view.videoplayer.x) header.e_3,
                        "playgameButton", null, "event/click");
            }
        }
    }

    // Avatar click: reports the event and opens the uploader's profile.
    static void access$3200(am header) {
        if (header.l != null) {
            // The event is reported only for an x controller, but the profile opens either way.
            if (header.e_3 instanceof com.galvera.Galvera.view.videoplayer.x) {
                JSONObject data = new JSONObject();
                try {
                    data.put("user_id", header.l.h);
                } catch (JSONException e) {
                }
                com.galvera.Galvera.communication.ab.a((com.galvera.Galvera.view.videoplayer.x) header.e_3,
                        "playerUserProfile", data, "event/player");
            }
            com.galvera.Galvera.view.n.b("/users/" + header.l.h,
                    com.galvera.Galvera.view.r.OLD_OR_NEW_ACTIVITY, new ap(header));
        }
    }

    @Override
    public final void a(com.galvera.Galvera.c.w event) {
        this.l = event;
        this.j.setNormalStateUrl(this.l.p.b);
        this.h.setText(this.l.l);
        // Example: the "by" text, a space, then the uploader name.
        this.i.setText(getString(R.string.galvera_by_text) + " " + this.l.p.a);
        // The button is hidden when there is no game, no or empty game.k, or no context. It is
        // also hidden when game.k contains this app's own package name.
        if (this.k == null || this.l.o == null || this.l.o.k == null || this.l.o.k.length() <= 0 || this.a_3 == null || this.l.o.k.contains(this.a_3.getPackageName())) {
            if (this.k != null) {
                this.k.setVisibility(View.GONE);
            }
            return;
        }
        this.k.setVisibility(View.VISIBLE);
        if (com.galvera.Galvera.d.a.a(this.l.o.k)) {
            this.k.setText(R.string.galvera_launch_game_text);
        } else {
            this.k.setText(R.string.galvera_install_game_text);
        }
    }

    @Override
    public final void b(GalveraGenericVideoPlayerView player) {
        com.galvera.Galvera.view.videoplayer.p viewController = player.b("bottombar");
        RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (viewController != null && viewController.c() != null) {
            // Without a bottombar view, no rule is added.
            headerLayoutParams.addRule(RelativeLayout.BELOW, viewController.c().getId());
        }
        this.c.setLayoutParams(headerLayoutParams);
    }

    @Override
    public final View c() {
        return this.c;
    }

    @Override
    public final String d() {
        // This is the name the player uses to look up this controller, as "bottombar" is used
        // above.
        return "header";
    }
}
