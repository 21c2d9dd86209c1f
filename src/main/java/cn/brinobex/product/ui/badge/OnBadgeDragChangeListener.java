package cn.brinobex.product.ui.badge;

/** Told on each move of a badge being dragged. */
public interface OnBadgeDragChangeListener {
    void onDragChanged();
}
