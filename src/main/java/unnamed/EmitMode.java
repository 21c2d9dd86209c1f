/*
 * Three constants with no fields or behavior; declaration order sets their ordinals.
 */
package unnamed;

public enum EmitMode {
    IMMEDIATE,
    BOUNDARY,
    END;

    EmitMode() {
    }
}
