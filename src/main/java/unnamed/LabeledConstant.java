/*
 * Immutable marker object; toString gives its label, and equality stays by identity.
 */
package unnamed;

public final class LabeledConstant {
    public final String label;

    public LabeledConstant(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
