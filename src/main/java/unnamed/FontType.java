package unnamed;

/**
 * The app's own fonts: the name a layout gives as android:fontFamily, and the font file in the
 * assets.
 */
public enum FontType {
    LT("lt", "fonts/lt.ttf"),
    LT_BOLD("lt_bold", "fonts/lt_bold.ttf"),
    KM("km", "fonts/km.ttf"),
    OSWALD("oswald", "fonts/oswald.ttf");

    public final String family;
    public final String assetPath;

    FontType(String family, String assetPath) {
        this.family = family;
        this.assetPath = assetPath;
    }
}
