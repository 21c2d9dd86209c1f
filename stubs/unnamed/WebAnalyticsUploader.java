package unnamed;

/**
 * Stand-in for the vendor statistics SDK's web uploader of an upload config; it sends nothing.
 */
public class WebAnalyticsUploader {

    public final Object config;

    public WebAnalyticsUploader(Object config) {
        this.config = config;
    }
}
