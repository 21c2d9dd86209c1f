package unnamed;

/** Made once for each product fragment as it is constructed; holds nothing. */
public final class FragmentInitializer {
    public FragmentInitializer() {
    }
}
