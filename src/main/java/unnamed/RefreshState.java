package unnamed;

/**
  刷新状态
 */
public enum RefreshState {
    /** 无 */
    None,
    /** 下拉开始刷新 */
    PullDownToRefresh,
    /** 上拉开始加载 */
    PullToUpLoad,
    /** 下拉取消刷新 */
    PullDownCanceled,
    /** 上拉取消加载 */
    PullUpCanceled,
    /** 释放立即刷新 */
    ReleaseToRefresh,
    /** 释放立即加载 */
    ReleaseToLoad,
    /** 正在刷新中 */
    Refreshing,
    /** 正在加载中 */
    Loading,
    /** 刷新完成 */
    RefreshFinish,
    /** 加载完成 */
    LoadFinish;

    /** 是否真处于被拖动状态 */
    public boolean isDragging() {
        // Ordinals 1 to 6 are the pull and release states; the two canceled ones are excluded.
        return  ordinal() >= 1 && ordinal() <= 6
                && this != PullDownCanceled
                && this != PullUpCanceled;
    }
    /** 是否处于加载状态 */
    public boolean isLoadMode() {
        // Load states have even, nonzero ordinals (2, 4, 6, 8, 10); reordering the constants
        // breaks both methods.
        return (ordinal() & 1) == 0 && ordinal() > 0;
    }
}
