package unnamed;

/** Picture sizes that the screens decode to. */
public final class ImageSizes {
    /** The side of the largest texture that every Android GPU draws, so a decoded picture always shows. */
    public static int maxTextureSize() {
        return 2048;
    }
}
