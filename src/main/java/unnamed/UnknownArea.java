/*
 * Fixed CountryCode built from "area_unknown", an empty string, "unknown" and three nulls.
 */
package unnamed;

public final class UnknownArea extends CountryCode {
    public UnknownArea() {
        super("area_unknown", "", "unknown", null, null, null);
    }
}
