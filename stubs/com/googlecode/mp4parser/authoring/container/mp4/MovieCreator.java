// Replacement for isoparser's MovieCreator, whose served versions have no build(String, String):
// reads the file with a box parser made from the properties file at the given path (isoparser's
// default when null) and hands on to isoparser for each track.
package com.googlecode.mp4parser.authoring.container.mp4;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.PropertyBoxParserImpl;
import com.coremedia.iso.boxes.TrackBox;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Mp4TrackImpl;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class MovieCreator {

    public static Movie build(String file, String isoPropertiesPath) throws IOException {
        PropertyBoxParserImpl parser;
        if (isoPropertiesPath == null) {
            parser = new PropertyBoxParserImpl();
        } else {
            Properties properties = new Properties();
            try (InputStream in = new FileInputStream(isoPropertiesPath)) {
                properties.load(in);
            }
            parser = new PropertyBoxParserImpl(properties);
        }
        IsoFile isoFile = new IsoFile(new FileDataSourceImpl(file), parser);
        Movie movie = new Movie();
        for (TrackBox track : isoFile.getMovieBox().getBoxes(TrackBox.class)) {
            movie.addTrack(new Mp4TrackImpl(file + "[" + track.getTrackHeaderBox().getTrackId() + "]", track));
        }
        return movie;
    }
}
