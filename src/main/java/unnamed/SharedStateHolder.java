/*
 * Holds one SharedState, created when the class loads and reachable through a static final field.
 */
package unnamed;

public final class SharedStateHolder {

    public static final SharedState sharedState = new SharedState();
}
