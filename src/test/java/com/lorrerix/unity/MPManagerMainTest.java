/*
 * Tests MPManagerMain by setting it up through its setters, as a Unity script would, and reading
 * the message UnityPlayer receives. A successful join must report result:1 and produce an MP4 with
 * three tracks whose lengths match the joined video. An output path inside a missing folder must
 * report result:0.
 */
package com.lorrerix.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MPManagerMainTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Drives MPManagerMain as a Unity script does and returns the message Unity receives.
    private String join(String output, String... clips) throws Exception {
        // Cleared first, so a message left from an earlier test is not taken as this run's answer.
        UnityPlayer.messages.clear();
        MPManagerMain main = new MPManagerMain();
        for (String clip : clips) {
            main.addVideoPath(clip);
        }
        main.setAudioPath("src/test/data/music.aac");
        main.setAppendSounds("true");
        main.setOutputPath(output);
        File properties = folder.newFile();
        // The resource is copied from the classpath into a real file because setIsoPropertiesPath
        // takes a file path.
        Files.copy(getClass().getResourceAsStream("/isoparser-default.properties"), properties.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        main.setIsoPropertiesPath(properties.getPath());
        main.setUnityCallback("Recorder", "OnJoined");
        main.runTask();
        // Waits up to 60 seconds for the answer; a timeout returns null and fails the test's
        // assertion.
        return UnityPlayer.messages.poll(60, TimeUnit.SECONDS);
    }

    private static double seconds(Track track) {
        // Duration is counted in timescale units; 90000 units at a timescale of 30000 is 3.0
        // seconds.
        return (double) track.getDuration() / track.getTrackMetaData().getTimescale();
    }

    @Test
    public void joinsClipsWithMusicCutToTheirLength() throws Exception {
        String output = folder.getRoot() + "/joined.mp4";
        // A longer file from an earlier run is replaced as a whole.
        Files.write(new File(output).toPath(), new byte[100000]);
        assertEquals("result:1", join(output, "src/test/data/a.mp4", "src/test/data/b.mp4"));
        assertTrue(new File(output).length() < 100000);
        List<Track> tracks = MovieCreator.build(output, null).getTracks();
        assertEquals(3, tracks.size());
        assertEquals("vide", tracks.get(2).getHandler());
        // The two clips joined must give 3.0 seconds of video, within 0.01.
        assertEquals(3.0, seconds(tracks.get(2)), 0.01);
        double music = seconds(tracks.get(0));
        // Cut at the first AAC frame (1024 samples at 22050 Hz) that starts past the video's end.
        assertTrue("music lasts " + music, music > 3.0 && music <= 3.0 + 2 * 1024 / 22050.0);
        // The remaining track must match the video's 3.0 seconds within 0.1.
        assertEquals(3.0, seconds(tracks.get(1)), 0.1);
    }

    @Test
    public void unwritableOutputGivesResult0() throws Exception {
        // The test never creates the folder named missing, so the output cannot be written there.
        assertEquals("result:0", join(folder.getRoot() + "/missing/joined.mp4", "src/test/data/a.mp4"));
    }
}
