/*
 * Runs two Robolectric tests that read their inputs from system properties and print what comes
 * back rather than asserting it. The unity test configures MPManagerMain, runs its task and waits
 * for the message UnityPlayer queues. The galvera test starts an ApiServer over a folder and
 * passes its URL to e.a.a. It waits for the results given to f.a's callback, then shows a video in
 * x, clicks header buttons and prints the intents started and the events the server received.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.widget.TextView;

import com.galvera.Galvera.Galvera;
import com.galvera.Galvera.R;
import com.galvera.Galvera.communication.c.f;
import com.galvera.Galvera.view.videoplayer.x;
import com.galvera.server.ApiServer;
import com.lorrerix.unity.MPManagerMain;
import com.unity3d.player.UnityPlayer;
import com.valvotor.externalcache.CacheResolver;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Does the game's part, with the values given as -D properties (README).
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void unity() throws Exception {
        System.out.println("external cache: " + CacheResolver.getExternalCacheDir(activity));
        MPManagerMain main = new MPManagerMain();
        // The clips property is a comma-separated list of paths; if it is unset, getProperty gives
        // null and split throws a NullPointerException.
        for (String clip : System.getProperty("clips").split(",")) {
            main.addVideoPath(clip);
        }
        main.setAudioPath(System.getProperty("music"));
        main.setAppendSounds(System.getProperty("appendSounds"));
        main.setIsoPropertiesPath(System.getProperty("iso"));
        main.setOutputPath(System.getProperty("output"));
        main.setUnityCallback("Recorder", "OnJoined");
        main.runTask();
        // poll gives null when nothing arrives within 60 seconds, so a silent run prints "null"
        // instead of failing.
        System.out.println("Unity receives: " + UnityPlayer.messages.poll(60, TimeUnit.SECONDS));
    }

    @Test
    public void galvera() throws Exception {
        ApiServer server = new ApiServer(new File(System.getProperty("folder")));
        com.galvera.Galvera.e.a.a("kGalveraAppAPIURLKey", server.url);
        Galvera.a(activity);
        // A one-element array lets the lambda store its result, since a lambda can only capture
        // effectively final locals.
        JSONArray[] results = new JSONArray[1];
        f.a(r -> results[0] = r);
        // The wait has no timeout; each pass idles the main looper so that work queued there runs
        // and can reach the callback.
        while (results[0] == null) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("prefetch results: " + results[0].toString(2));
        // One extra key is always requested. For example, keys "a.mp4" becomes
        // "a.mp4,not-in-manifest", which gives two requests. An unset keys property becomes
        // "null,not-in-manifest".
        for (String key : (System.getProperty("keys") + ",not-in-manifest").split(",")) {
            WebResourceResponse served = f.a("https://www.galvera.com/play?epkey=" + key);
            System.out.println(key + " served: "
                    + (served == null ? "null" : served.getMimeType() + ", " + served.getData().available() + " bytes"));
        }
        com.galvera.Galvera.c.w video = new com.galvera.Galvera.c.w();
        video.a = "v1";
        video.b = System.getProperty("video");
        video.h = "u1";
        video.l = System.getProperty("description");
        video.p = new com.galvera.Galvera.c.v();
        video.p.a = System.getProperty("uploader");
        video.o = new com.galvera.Galvera.c.m();
        video.o.k = System.getProperty("game");
        x player = new x(activity);
        // Attaching the player to the activity's window is what lets isShown below report true,
        // because a detached view never counts as shown.
        activity.setContentView(player);
        player.a(video);
        android.view.View header = player.b("header").c();
        for (int id : new int[] {R.id.videoDescription, R.id.videoUploaderUsername, R.id.installButton}) {
            TextView view = header.findViewById(id);
            System.out.println("header shows: " + view.getText() + (view.isShown() ? "" : " (hidden)"));
        }
        for (int id : new int[] {R.id.installButton, R.id.userAvatarButton}) {
            header.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each click prints the next
            // recorded start.
            System.out.println("started: " + shadowOf(activity).getNextStartedActivity().toUri(0));
            System.out.println("event received: " + server.events.poll(10, TimeUnit.SECONDS));
        }
        server.stop();
    }
}
