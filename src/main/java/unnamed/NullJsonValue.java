/*
 * JsonElement for JSON null. Every instance equals every other and all share one hash, so INSTANCE
 * can stand for any of them.
 */
package unnamed;

public final class NullJsonValue extends JsonElement {
    public static final NullJsonValue INSTANCE = new NullJsonValue();

    @Deprecated
    public NullJsonValue() {
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof NullJsonValue);
    }

    @Override
    public int hashCode() {
        return NullJsonValue.class.hashCode();
    }
}
