/*
 * A mutable holder for one subtitle track's three text fields. Each field starts as an empty
 * string, and the setters store any value unchecked, null included.
 */
package media;

/**
 * One subtitle track of a play-API server (an entry of its trackList).
 */
public class SubtitleTrack {
    private String label = "";
    private String resourceId = "";
    private String url = "";

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
