package android.senkron.DataLayer;

/**
 * Carries a caller-chosen tag with the request and comes back to the success listener with the
 * body filled in.
 */
public class WcfQeryTag {
    public String queryTag;
    /**
     * Servis den gelen Json ora araya alınıp dönülüyor...
     */
    public String queryResponse;

    public WcfQeryTag() {
    }

    public WcfQeryTag(String queryTag) {
        this.queryTag = queryTag;

    }
}
