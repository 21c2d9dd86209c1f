/*
 * Immutable value holder of three visibility flags for a selection menu: data source, edit and
 * share. Equality, hashing and the string form all cover exactly those three flags.
 */
package unnamed;

public final class RightSelectShowInfo {

    /** 显示数据来源 */
    public final boolean showDataSource;

    /** 显示编辑 */
    public final boolean showEdit;

    /** 分享 */
    public final boolean showShare;

    public RightSelectShowInfo(boolean showDataSource, boolean showEdit, boolean showShare) {
        this.showDataSource = showDataSource;
        this.showEdit = showEdit;
        this.showShare = showShare;

    }

    @Override
    public boolean equals(Object other) {
        // Two instances are equal only if all three flags match. Subclass instances also pass the
        // instanceof check.
        if (this == other) {
            return true;
        }
        if (!(other instanceof RightSelectShowInfo)) {
            return false;
        }
        RightSelectShowInfo it = (RightSelectShowInfo) other;
        if (this.showDataSource != it.showDataSource) {
            return false;
        }
        if (this.showEdit != it.showEdit) {
            return false;
        }
        if (this.showShare != it.showShare) {

            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the flags with multiplier 31. For example, all true gives 1, then 31*1+1=32, then
        // 31*32+1=993, and all false gives 0.
        int key = this.showDataSource ? 1 : 0;
        key = 31 * key + (this.showEdit ? 1 : 0);
        key = 31 * key + (this.showShare ? 1 : 0);
        return key;
    }

    @Override
    public String toString() {
        return "RightSelectShowInfo(showDataSource=" + this.showDataSource + ", " +
                        "showEdit=" + this.showEdit + ", " +
                        "showShare=" + this.showShare + ")";
    }
}
