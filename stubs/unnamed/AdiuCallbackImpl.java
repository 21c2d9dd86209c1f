package unnamed;

/** Stand-in for the map SDK's device-id callback. */
public class AdiuCallbackImpl implements DeviceUtils.AdiuCallback {
}
