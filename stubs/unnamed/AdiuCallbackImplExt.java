package unnamed;

/** Stand-in for the map SDK's device-id callback of its extended collector. */
public class AdiuCallbackImplExt implements DeviceUtils.AdiuCallback {
}
