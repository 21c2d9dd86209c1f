package unnamed;

/**
 * When invoked, yields "switchStatus=" followed by the captured flag.
 */
public final class SwitchStatusSupplier implements Invokable {
    public final boolean switchStatus;

    @Override // unnamed.Invokable
    public final Object invoke() {
        return TextHelpers.concat("switchStatus=", this.switchStatus);
    }

    public SwitchStatusSupplier(boolean switchStatus) {
        this.switchStatus = switchStatus;
    }
}
