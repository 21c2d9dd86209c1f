/*
 * Describes a position in a chart as a data index, an optional index range and a center X
 * coordinate. NONE is the shared marker with data index -1 and no range.
 */
package unnamed;

import androidx.annotation.Nullable;

public class ChartPosition {

    public static final ChartPosition NONE = new ChartPosition(-1, null);

    /**
     * 数据索引
     */
    public int dataIndex;

    /**
     * 位置索引
     */
    @Nullable
    public IndexRange positionIndex;

    /**
     * 中心点X坐标
     */
    public float centerX = -1;

    public ChartPosition() {
    }

    /**
     * 是否为无效的位置
     *
     * @return {@code true} 如果是无效的位置
     */
    public boolean isInvalid() {
        // Only the combination of -1 and a null range counts as invalid, and centerX is ignored.
        // The no-argument constructor leaves dataIndex at 0, so it does not produce an invalid
        // position.
        return dataIndex == -1 && positionIndex == null;
    }

    @Override
    public String toString() {
        return TextHelpers.newStringBuilder("dataIndex: ").append(dataIndex).append(" positionIndex: ").append(positionIndex).append(" centerX: ").append(centerX).toString();
    }

    public ChartPosition(int dataIndex, @Nullable IndexRange positionIndex) {
        this.dataIndex = dataIndex;
        this.positionIndex = positionIndex;
    }
}
