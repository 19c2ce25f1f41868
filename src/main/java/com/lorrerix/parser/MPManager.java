/*
 * Concatenates MP4 files on a background thread, optionally laying one AAC file underneath and
 * keeping the inputs' own sound. MPManager only forwards settings to a single ProcessMediaTask and
 * starts it; run builds movies from the paths that exist, appends all video tracks into one, crops
 * the AAC track to the summed video length, writes the result to outputPath and reports success or
 * failure through the callback. The callback is invoked on the worker thread, not the caller's.
 */
package com.lorrerix.parser;

import android.util.Log;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class MPManager {

    /**
     * One task object serves every runTask call, so settings persist between runs.
     */
    private ProcessMediaTask taskProcess;

    public MPManager() {
        this.taskProcess = new ProcessMediaTask();
    }

    public void setTaskCallback(MPProcessCallback taskCallback) {
        this.taskProcess.setCallback(taskCallback);
    }

    public void setAudioPath(String audioPath) {
        this.taskProcess.setAudioPath(audioPath);
    }

    public void setAppendSounds(boolean appendSounds) {
        this.taskProcess.setAppendSounds(appendSounds);
    }

    public void setOutputPath(String outputPath) {
        this.taskProcess.setOutputPath(outputPath);
    }

    public void setIsoPropertiesPath(String isoPropertiesPath) {
        this.taskProcess.setIsoPropertiesPath(isoPropertiesPath);
    }

    /**
     * Each call starts a new thread on the same task, so paths and settings changed while a run is
     * in progress are read from the shared fields.
     */
    public void runTask(String... paths) {
        this.taskProcess.setPaths(paths);
        new Thread(this.taskProcess).start();
    }


    private class ProcessMediaTask implements Runnable {
        private String[] paths;
        private String outputPath;
        private String audioPath;
        private boolean appendSounds = false;
        private MPProcessCallback callback;
        private String isoPropertiesPath;

        protected void onProgressUpdate(Integer postComplete) {
            if (callback != null) {
                callback.onProgressUpdate(postComplete);
            }
        }

        protected void onPostExecute(Boolean result) {
            if (callback != null) {
                callback.onPostExecute(result);
            }
        }

        public void setCallback(MPProcessCallback callback) {
            this.callback = callback;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }

        public void setAppendSounds(boolean appendSounds) {
            this.appendSounds = appendSounds;
        }

        public void setOutputPath(String outputPath) {
            this.outputPath = outputPath;
        }

        public void setIsoPropertiesPath(String isoPropertiesPath) {
            this.isoPropertiesPath = isoPropertiesPath;
        }

        public void setPaths(String... paths) {
            this.paths = paths;
        }

        @Override
        public void run() {
            try {

                List<Movie> inputMovies = new LinkedList<Movie>();
                List<Track> videoTracks = new LinkedList<Track>();
                List<Track> audioTracks = new LinkedList<Track>();


                // Paths that don't exist are logged and skipped, so the output holds only the
                // files that were found.
                for (String p : this.paths) {
                    File f = new File(p);
                    if (f.exists()) {
                        Log.v("MPManager", "new file: " + p);

                        inputMovies.add(MovieCreator.build(p, this.isoPropertiesPath));
                    } else {
                        Log.e("MPManager", "file doesn't exist: " + p);
                    }
                }


                Log.v("MPManager", "appendSounds is " + (this.appendSounds ? "enabled" : "disabled"));

                double movieTimeInSec = 0.0;
                for (Movie m : inputMovies) {
                    for (Track t : m.getTracks()) {
                        // Input audio is collected only when appendSounds is set; tracks are
                        // matched by their ISO handler type, soun for sound and vide for video.
                        if (this.appendSounds && t.getHandler().equals("soun")) {
                            audioTracks.add(t);
                            Log.v("MPManager", "Added audio track: " + t.getName());
                        }
                        if (t.getHandler().equals("vide")) {
                            videoTracks.add(t);
                            // Each video track's length in seconds is its duration over its
                            // timescale; for example 90000 units at timescale 30000 adds 3
                            // seconds.
                            movieTimeInSec += (double) t.getDuration() / t.getTrackMetaData().getTimescale();
                        }
                    }
                }


                Movie result = new Movie();

                if (this.audioPath != null) {
                    File f = new File(this.audioPath);
                    if (f.exists()) {
                        Log.v("MPManager", "new audio: " + this.audioPath);

                        AACTrackImpl aacTrack = new AACTrackImpl(new FileDataSourceImpl(this.audioPath));
                        // The music keeps samples from its first up to the count
                        // findNextSyncSample returns for the total video time.
                        result.addTrack(new CroppedTrack(aacTrack, 0, findNextSyncSample(aacTrack, movieTimeInSec)));
                    } else {
                        Log.v("MPManager", "audio with name \"" + this.audioPath + "\" doesn't exist, skipping.");
                    }
                }


                // Input sound tracks are joined in input order into one track, beside the separate
                // music track if both exist.
                if (this.appendSounds && audioTracks.size() > 0) {
                    result.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
                    Log.v("MPManager", "AppendTrack size: " + audioTracks.size());
                }
                if (videoTracks.size() > 0) {
                    result.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
                }


                Container out = new DefaultMp4Builder().build(result);

                // The channel is closed by try-with-resources even if writing fails; a null
                // outputPath is formatted as the text null.
                try (FileChannel fc = new FileOutputStream(String.format("%s", this.outputPath)).getChannel()) {
                    out.writeContainer(fc);
                }
                // The inputs and the music are read while writing, so they are closed after it.
                inputMovies.add(result);
                // Because result was added just above, this loop also closes its cropped and
                // appended tracks.
                for (Movie m : inputMovies) {
                    for (Track t : m.getTracks()) {
                        t.close();
                    }
                }

            } catch (IOException e) {
                // Only IOException and NullPointerException are caught; any other exception ends
                // the thread without a callback.
                Log.e("MPManager", "IO exception!", e);
                this.onPostExecute(false);
                return;
            }
            catch (NullPointerException e) {
                Log.e("MPManager", "NullPointerException exception!", e);
                this.onPostExecute(false);
                return;
            }

            this.onPostExecute(true);
        }

        /**
         * Adds sample durations to a running time and returns the index of the first sample whose
         * start exceeds cutHere, or the sample count if none does. Example: durations of 1024 at
         * timescale 44100 last about 0.02322 s each; for cutHere 3.0, sample 129 starts at 2.9954
         * s and 130 at 3.0186 s, so 130 is returned and samples 0 to 129 are kept.
         */
        private long findNextSyncSample(Track t, double cutHere) {
            long currentSample = 0;
            double currentTime = 0;
            long[] deltas = t.getSampleDurations();
            long[] s = t.getSyncSamples();
            for (int i = 0; i < deltas.length; i++) {
                long delta = deltas[i];
                // Sync sample numbers are 1-based, hence currentSample + 1; with an empty rather
                // than null sync list the break is never reached and every sample is counted.
                if (s == null || s.length > 0 || Arrays.binarySearch(s, currentSample + 1) >= 0) {
                    if (currentTime > cutHere) {
                        break;
                    }
                }
                currentTime += (double) delta / t.getTrackMetaData().getTimescale();
                currentSample++;

            }
            return currentSample;
        }
    }

}
