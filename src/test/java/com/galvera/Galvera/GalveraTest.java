/*
 * Runs the SDK under Robolectric against a local ApiServer built over a temporary folder that also
 * collects posted events. Before each test, the API URL setting points at that server and a fresh
 * Activity is stored with Galvera.a, which paths, device info and intents all read. Prefetch tests
 * check the per-file results and which URLs f.a answers. Player tests build an x with one video
 * and check the header's texts, its visibility in each state, and what clicks start and post.
 */
package com.galvera.Galvera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.widget.TextView;
import android.widget.VideoView;

import com.galvera.Galvera.communication.c.f;
import com.galvera.Galvera.view.videoplayer.x;
import com.galvera.server.ApiServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalveraTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiServer server;
    private Activity activity;

    @Before
    public void start() throws Exception {
        server = new ApiServer(folder.getRoot());
        // The settings map is static, so this must happen before any request; the override stays
        // in place after the test.
        com.galvera.Galvera.e.a.a("kGalveraAppAPIURLKey", server.url);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Galvera.a(activity);
    }

    @After
    public void stop() {
        server.stop();
    }

    private File serverFile(String name, String text) throws Exception {
        // Returns the written file so a test can delete it later.
        return Files.writeString(folder.getRoot().toPath().resolve(name), text).toFile();
    }

    // The requests end on the main looper, so it is idled until the callback has the results.
    private JSONArray idleUntil(JSONArray[] results) throws Exception {
        // At most 1000 rounds of 10 ms, about 10 seconds. The sleep gives the request threads time
        // to finish, and idle runs the handlers they posted. On a timeout it returns null, and the
        // caller's first use of the result fails.
        for (int i = 0; i < 1000 && results[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results[0];
    }

    private JSONArray prefetch() throws Exception {
        // The one-element array lets the lambda store the result, since a lambda can only capture
        // effectively final locals.
        JSONArray[] results = new JSONArray[1];
        f.a(r -> results[0] = r);
        return idleUntil(results);
    }

    @Test
    public void prefetchDownloadsThenFindsFilesUnchangedAndServesThem() throws Exception {
        serverFile("page.html", "<p>hi</p>");
        serverFile("notes.txt", "abc");
        JSONArray first = prefetch();
        // First run: two files written give two results, each with updated true.
        assertEquals(2, first.length());
        assertTrue(first.getJSONObject(0).getBoolean("updated") && first.getJSONObject(1).getBoolean("updated"));
        // The URL has other parameters before epkey=page.html, one with no = and one with an empty
        // value. The test expects the response to carry the file's text with the mime type
        // text/html.
        WebResourceResponse served = f.a("https://www.galvera.com/play?a=1&b&c=&epkey=page.html");
        assertEquals("text/html", served.getMimeType());
        assertEquals("<p>hi</p>", new String(served.getData().readAllBytes()));
        // An unknown key and a different host both give null, so the WebView would fetch them from
        // the network.
        assertNull(f.a("https://www.galvera.com/play?epkey=unknown.html"));
        assertNull(f.a("https://example.com/play?epkey=page.html"));
        // Second run over the same, unchanged files: every result has updated false.
        JSONArray second = prefetch();
        assertFalse(second.getJSONObject(0).getBoolean("updated") || second.getJSONObject(1).getBoolean("updated"));
    }

    @Test
    public void emptyManifestEndsThePrefetch() throws Exception {
        // With no files written, the callback still arrives, with an empty array, instead of the
        // wait timing out.
        assertEquals(0, prefetch().length());
    }

    @Test
    public void failedDownloadStillEndsThePrefetch() throws Exception {
        File gone = serverFile("gone.txt", "abc");
        JSONArray[] results = new JSONArray[1];
        f.a(r -> results[0] = r);
        // Once the manifest waits on the main looper, the file is taken off the server.
        for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        assertTrue(gone.delete());
        assertFalse(idleUntil(results).getJSONObject(0).getBoolean("updated"));
    }

    // A player showing a video of the given game, as the SDK puts it on screen.
    private x play(String game) {
        // a is the id the events carry, h the user id the profile page and event data use, and o.k
        // the package name the header checks.
        com.galvera.Galvera.c.w video = new com.galvera.Galvera.c.w();
        video.a = "v1";
        video.b = "clip.mp4";
        video.h = "u7";
        video.l = "Fun level";
        video.p = new com.galvera.Galvera.c.v();
        video.p.a = "Ann";
        video.o = new com.galvera.Galvera.c.m();
        video.o.k = game;
        x player = new x(activity);
        activity.setContentView(player);
        player.a(video);
        return player;
    }

    private static String text(View header, int id) {
        return ((TextView) header.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheVideoAndInstallOrPlay() {
        x player = play("com.example.game");
        View header = player.b("header").c();
        assertEquals("Fun level", text(header, R.id.videoDescription));
        assertEquals("by Ann", text(header, R.id.videoUploaderUsername));
        assertEquals("Install", text(header, R.id.installButton));
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game";
        // Once the package is registered with the shadow PackageManager, d.a finds it, so the
        // button reads Play after the same video is set again.
        shadowOf(activity.getPackageManager()).installPackage(installed);
        player.a(player.a());
        assertEquals("Play", text(header, R.id.installButton));
        // A video of the running app itself hides the install button.
        player.a().o.k = activity.getPackageName();
        player.a(player.a());
        assertEquals(View.GONE, header.findViewById(R.id.installButton).getVisibility());
    }

    @Test
    public void headerHidesWhilePlayingAndShowsOnCompletion() {
        x player = play("com.example.game");
        View header = player.b("header").c();
        VideoView video = (VideoView) player.getChildAt(0);
        assertEquals(View.VISIBLE, header.getVisibility());
        // Calling onPrepared directly starts playback and moves the state to PLAYING, in which the
        // header is hidden.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, header.getVisibility());
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, header.getVisibility());
    }

    // Clicks a view of the playing player's header; returns the activity started and the event.
    private JSONObject click(x player, int id, String eventPath) throws Exception {
        // Puts the player in PLAYING first, so the later check shows that the click paused it.
        shadowOf((VideoView) player.getChildAt(0)).getOnPreparedListener().onPrepared(null);
        player.b("header").c().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((VideoView) player.getChildAt(0)).isPlaying());
        // The event is sent from a background thread, so the server's queue is polled for up to 10
        // seconds; a timeout gives null and the next line fails.
        JSONObject event = server.events.poll(10, TimeUnit.SECONDS);
        assertEquals(eventPath, event.getString("path"));
        assertEquals("v1", event.getString("video_id"));
        return event;
    }

    @Test
    public void installButtonOpensTheStorePage() throws Exception {
        JSONObject event = click(play("com.example.game"), R.id.installButton, "/api/event/click");
        assertEquals("appstoreButton", event.getString("name"));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.game", store.getDataString());
    }

    @Test
    public void avatarOpensTheUploadersPage() throws Exception {
        JSONObject event = click(play("com.example.game"), R.id.userAvatarButton, "/api/event/player");
        assertEquals("playerUserProfile", event.getString("name"));
        assertEquals("u7", event.getJSONObject("data").getString("user_id"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.galvera.Galvera.view.GalveraActivity", page.getComponent().getClassName());
        // The expected URL is the web URL setting plus /users/ and the video's h value, opened in
        // GalveraActivity.
        assertEquals(com.galvera.Galvera.e.a.a("kGalveraWebURLKey") + "/users/u7", page.getStringExtra("url"));
    }
}
