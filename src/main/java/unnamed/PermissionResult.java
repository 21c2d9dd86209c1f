package unnamed;

/**
 * The answer to one permission of a request.
 */
public class PermissionResult {

    public final String name;

    public final boolean granted;

    public final boolean shouldShowRequestPermissionRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
