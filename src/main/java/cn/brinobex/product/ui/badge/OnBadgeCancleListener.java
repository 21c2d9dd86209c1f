package cn.brinobex.product.ui.badge;

/** Told when a badge has been dragged away and dissolved. */
public interface OnBadgeCancleListener {
    void onCancle();
}
