package unnamed;

/**
 * Model representing the triplet-tuple of string elements.
 */
public final class StringTriple extends BaseStringTriple {
    /**
     * Constructor for `StringTriple`, containing three String elements.
     * @param first the first string element in the tuple.
     * @param second the second string element in the tuple.
     * @param third the third string element in the tuple.
     */
    public StringTriple(String first, String second, String third) {
        // All storage and behaviour come from BaseStringTriple; this class adds nothing.
        super(first, second, third);
    }
}
