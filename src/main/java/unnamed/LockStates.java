/*
 * Shared label constants, two prebuilt LockState results built from the locked and unlocked
 * labels, and a factory for LockImpl instances.
 */
package unnamed;

public final class LockStates {
    public static final LabeledConstant unlockFailState = new LabeledConstant("UNLOCK_FAIL");
    public static final LabeledConstant lockedState = new LabeledConstant("LOCKED");
    public static final LabeledConstant unlockedState = new LabeledConstant("UNLOCKED");
    public static final LockState lockedResult = new LockState(lockedState);
    public static final LockState unlockedResult = new LockState(unlockedState);

    public static Lock create(boolean unlocked, int mask) {
        // bit 0 of the mask selects the default value
        if ((mask & 1) != 0) {
            // A set bit 0 overrides the caller's flag, so create(true, 1) passes false to
            // LockImpl, while create(true, 2) passes true.
            unlocked = false;
        }
        return new LockImpl(unlocked);
    }
}
