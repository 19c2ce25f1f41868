/*
 * Header overlay for a video player showing the uploader's avatar and name, the video description
 * and an install or launch button for the video's game. The constructor inflates the layout and
 * calls showIn with the error, idle and completed states; a(video) fills the views and must run
 * before a click does anything, since both click handlers return early while video is null.
 * b(player) then places the header below the player's bottombar component, and c and d expose its
 * view and name.
 */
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

public final class am extends com.galvera.Galvera.view.videoplayer.w
        implements com.galvera.Galvera.view.videoplayer.ac {
    private GalveraImageButton avatarButton;
    private TextView description;
    View view;
    private Button installButton;
    private TextView uploaderName;
    com.galvera.Galvera.c.w video;

    public am(Context context) {
        super(context);
        showIn(com.galvera.Galvera.view.videoplayer.g.ERROR);
        showIn(com.galvera.Galvera.view.videoplayer.g.IDLE);
        showIn(com.galvera.Galvera.view.videoplayer.g.COMPLETED);
        this.view = inflate(R.layout.galvera_video_header);
        this.avatarButton = (GalveraImageButton) this.view.findViewById(R.id.userAvatarButton);
        this.description = (TextView) this.view.findViewById(R.id.videoDescription);
        this.uploaderName = (TextView) this.view.findViewById(R.id.videoUploaderUsername);
        this.installButton = (Button) this.view.findViewById(R.id.installButton);
        this.installButton.setOnClickListener(new an(this));
        this.avatarButton.setOnClickListener(new ao(this));
    }

    // Install button click: opens the store page or launches the installed game.
    static void onInstallClick(am header) {
        if (header.video != null) {
            com.galvera.Galvera.c.m game = header.video.o;
            // The same check on the game's package k picks the button label in a(video), so as
            // long as its result has not changed since then, a launch label leads to the launch
            // branch here and an install label to the store branch.
            if (!com.galvera.Galvera.d.a.a(game.k)) {
                header.player.d();
                com.galvera.Galvera.view.w storeOpener = new com.galvera.Galvera.view.w(game);
                // The store opener is posted to the view's message queue, so it runs later on the
                // UI thread rather than inside this click.
                header.view.post(storeOpener);
                com.galvera.Galvera.communication.ab.a((com.galvera.Galvera.view.videoplayer.x) header.player,
                        "appstoreButton", null, "event/click");
            } else {
                com.galvera.Galvera.view.g.a(game.k);
                com.galvera.Galvera.communication.ab.a((com.galvera.Galvera.view.videoplayer.x) header.player,
                        "playgameButton", null, "event/click");
            }
        }
    }

    // Avatar click: reports the event and opens the uploader's profile.
    static void onAvatarClick(am header) {
        if (header.video != null) {
            // The event is reported only for an x player, but the profile opens either way.
            if (header.player instanceof com.galvera.Galvera.view.videoplayer.x) {
                JSONObject data = new JSONObject();
                try {
                    // A JSONException from put is ignored, so the event is still reported with
                    // whatever data was added.
                    data.put("user_id", header.video.h);
                } catch (JSONException e) {
                }
                com.galvera.Galvera.communication.ab.a((com.galvera.Galvera.view.videoplayer.x) header.player,
                        "playerUserProfile", data, "event/player");
            }
            com.galvera.Galvera.view.n.b("/users/" + header.video.h,
                    com.galvera.Galvera.view.r.OLD_OR_NEW_ACTIVITY, new ap(header));
        }
    }

    @Override
    public final void a(com.galvera.Galvera.c.w video) {
        this.video = video;
        // Precondition: video and its p field must be non-null, as both are dereferenced before
        // any check.
        this.avatarButton.setNormalStateUrl(this.video.p.b);
        this.description.setText(this.video.l);
        this.uploaderName.setText(getString(R.string.galvera_by_text) + " " + this.video.p.a);
        // The button is hidden when there is no game, its package string is missing or empty, no
        // context is available, or the package string contains this app's own package name, so the
        // app does not offer to install or launch itself.
        if (this.installButton == null || this.video.o == null || this.video.o.k == null || this.video.o.k.length() <= 0 || this.context == null || this.video.o.k.contains(this.context.getPackageName())) {
            if (this.installButton != null) {
                this.installButton.setVisibility(View.GONE);
            }
            return;
        }
        this.installButton.setVisibility(View.VISIBLE);
        if (com.galvera.Galvera.d.a.a(this.video.o.k)) {
            this.installButton.setText(R.string.galvera_launch_game_text);
        } else {
            this.installButton.setText(R.string.galvera_install_game_text);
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
        // Params are replaced on each call, so calling b again after the bottombar view exists
        // adds the position rule.
        this.view.setLayoutParams(headerLayoutParams);
    }

    @Override
    public final View c() {
        return this.view;
    }

    @Override
    public final String d() {
        return "header";
    }
}
