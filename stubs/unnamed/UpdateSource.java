package unnamed;

/** Stand-in for the source of the map SDK's static-data update: its store and request settings. */
public class UpdateSource {
    public final String storageName;
    public final UpdateRequestConfig request;

    public UpdateSource(String storageName, UpdateRequestConfig request) {
        this.storageName = storageName;
        this.request = request;
    }
}
