package unnamed;

/** Stand-in for the map SDK's log-upload request: the payload and where it goes. */
public class LogUploadRequest {
    public final byte[] payload;
    public final String url;

    public LogUploadRequest(byte[] payload, String url) {
        this.payload = payload;
        this.url = url;
    }
}
