package unnamed;

/** Told while the chart scrolls, and of the point it settles on. */
public interface ScrollListener {
    void onScroll();

    void onScrollEnd(ChartPosition position);
}
