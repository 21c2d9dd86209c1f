/*
 * Value holder pairing pai with days, compared field by field.
 */
package unnamed;

public final class PendingAgeParam {
    public final int pai;
    public final int days;

    public PendingAgeParam(int pai, int days) {
        this.pai = pai;
        this.days = days;
    }

    /**
     * Equal when it is the same object, or another PendingAgeParam with identical pai and days.
     */
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof PendingAgeParam) {
                object = (PendingAgeParam)object;
                if (this.pai == ((PendingAgeParam)object).pai && this.days == ((PendingAgeParam)object).days) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, pai 2 and days 3 give 2*31+3=65; equal objects always hash alike.
        return this.pai * 31 + this.days;
    }

    public String toString() {
        StringBuilder stringBuilder = TextHelpers.newStringBuilder("PendingAgeParam(pai=").append(this.pai).append(", days=");
        return TextHelpers.appendIntString(stringBuilder, this.days, ")");
    }
}
