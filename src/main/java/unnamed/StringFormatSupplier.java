package unnamed;

/**
 * Combines the "s==" prefix with the stored value through TextHelpers.concat2 on every call.
 */
public final class StringFormatSupplier implements Producer {
    public final String value;

    @Override
    public final Object invoke() {
        return TextHelpers.concat2("s==", this.value);
    }

    public StringFormatSupplier(String str) {
        this.value = str;
    }
}
