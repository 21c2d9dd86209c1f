/*
 * Value wrapper around a risk level string, with equality and hashing based solely on that string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RiskLevelInfo {
    public final String riskLevel;

    public RiskLevelInfo(String riskLevelStr) {
        // A null string is rejected, so equals compares two non-null strings by content.
        Intrinsics.checkParameterIsNotNull(riskLevelStr, "riskLevelStr");
        riskLevel = riskLevelStr;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RiskLevelInfo) {
                RiskLevelInfo other = (RiskLevelInfo) o;
                if (Intrinsics.areEqual(riskLevel, other.riskLevel)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String riskLevel = this.riskLevel;
        return riskLevel != null ? riskLevel.hashCode() : 0;
    }

    @Override
    public String toString() {
        // toString prints the stored string inside a fixed label, followed by a closing
        // parenthesis.
        return TextHelpers.appendToString(TextHelpers.newStringBuilder("SelectInfoVo(riskLevelStr="), riskLevel, ")");
    }
}
