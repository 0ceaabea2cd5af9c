/*
 * Both lists start empty, and the getters return the fields themselves rather than copies, so
 * callers fill them in place. No list can be replaced.
 */
package media;

import java.util.ArrayList;
import java.util.List;

/**
 * The streams and subtitle tracks that one play-API server offers.
 */
public class ServerSources {
    private final List<StreamSource> streams = new ArrayList<>();
    private final List<SubtitleTrack> tracks = new ArrayList<>();

    public List<StreamSource> getStreams() {
        return streams;
    }

    public List<SubtitleTrack> getTracks() {
        return tracks;
    }
}
