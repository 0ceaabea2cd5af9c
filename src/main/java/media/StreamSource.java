/*
 * A mutable holder for one stream's five text fields. Each field starts as an empty string, so a
 * field that no setter has touched reads as an empty string rather than null.
 */
package media;

/**
 * One stream of a play-API server (an entry of its m3u8List).
 */
public class StreamSource {
    private String definition = "";
    private String resourceId = "";
    private String server = "";
    private String sourceType = "";
    private String url = "";

    public String getDefinition() {
        return definition;
    }

    /**
     * Like every setter here, it stores the value as given, null included, without any check.
     */
    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
