/*
 * Key pairing a target with a descriptor and a slot. Equality needs the same target object and
 * equal descriptors; slot and valid do not count.
 */
package unnamed;

public final class SessionKey {
    public final Object target;
    public final KeyDescriptor descriptor;
    public final int slot;
    public volatile boolean valid;

    public SessionKey(Object target, KeyDescriptor descriptor, int slot) {
        this.target = target;
        this.descriptor = descriptor;
        this.slot = slot;
        // The volatile flag starts true, and writes from any thread are seen by readers in other
        // threads.
        valid = true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SessionKey &&
                this.target == ((SessionKey)o).target &&
                this.descriptor.equals(((SessionKey)o).descriptor);
    }

    @Override
    public int hashCode() {
        // The hash combines the target's hash with the hash of the descriptor's key.
        return target.hashCode() + descriptor.key.hashCode();
    }

}
