package unnamed;

import unnamed.ConfigHandle;
/**
 * Model representing the triplet-tuple of string elements.
 */
public final class StringTriple extends ConfigHandle {
    /**
     * Constructor for `StringTriple`, containing three String elements.
     * @param first the first string element in the tuple.
     * @param second the second string element in the tuple.
     * @param third the third string element in the tuple.
     */
    public StringTriple(String first, String second, String third) {
        // All storage and behaviour come from ConfigHandle; this class adds nothing.
        super(first, second, third);
    }
}
