/*
 * Two shared marker objects, told apart by identity and labeled for printing.
 */
package unnamed;

public final class SentinelValues {
    public static final LabeledConstant NULL_SENTINEL = new LabeledConstant("NULL");
    public static final LabeledConstant UNINITIALIZED_SENTINEL = new LabeledConstant("UNINITIALIZED");
}
