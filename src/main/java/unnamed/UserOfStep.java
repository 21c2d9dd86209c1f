/*
 * A value type with no fields: every UserOfStep equals every other, the hash is always 0, and the
 * text is fixed.
 */
package unnamed;

public final class UserOfStep {

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof UserOfStep)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return Long.hashCode(0L) * 31 + 0;
    }

    @Override
    public String toString() {
        return "UserOfStep(registerTime=0, isOversea=false)";
    }
}
