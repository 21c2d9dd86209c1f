package unnamed;

/** The device source of an auth key: UNKNOWN when no bound device's key needs uploading again. */
public final class DeviceSourceConstants {
    public static final DeviceAuthKey UNKNOWN = new DeviceAuthKey(-1, -1);

    private DeviceSourceConstants() {
    }
}
