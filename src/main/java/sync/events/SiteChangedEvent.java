package sync.events;

/**
 * Posted when the user picked another current site.
 */
public final class SiteChangedEvent {
    private final String siteId;

    public SiteChangedEvent(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteId() {
        return siteId;
    }
}
