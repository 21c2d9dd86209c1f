/*
 * Singleton StatusState that only renders itself as the text Active.
 */
package unnamed;

public final class ActiveStatus implements StatusState {
    public static final ActiveStatus INSTANCE = new ActiveStatus();

    @Override
    public String toString() {
        return "Active";
    }
}
