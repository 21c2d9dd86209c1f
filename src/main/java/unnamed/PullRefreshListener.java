package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

/**
 * Adds callbacks for each movement while dragging and while releasing. displacementRatio is the
 * offset relative to refreshMaxOffset.
 */
public interface PullRefreshListener extends RefreshInternal {

    /**
     * 下拉过程
     *
     * @param displacementRatio 偏移量比例，相对于总刷新高度的 百分比
     * @param offset            偏移量
     * @param refreshMaxOffset  总刷新高度，相对于 0
     * @param maxOffset         view 可下拉到最大位置
     */
    void onPullingDown(float displacementRatio, int offset, int refreshMaxOffset, int maxOffset);

    /**
     * 释放过程
     *
     * @param displacementRatio 偏移量比例，相对于总刷新高度的 百分比
     * @param offset            偏移量
     * @param refreshMaxOffset  总刷新高度，相对于 0
     * @param maxOffset         view 可下拉到最大位置
     */
    void onReleasing(float displacementRatio, int offset, int refreshMaxOffset, int maxOffset);

}
