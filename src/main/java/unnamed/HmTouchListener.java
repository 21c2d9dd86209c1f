package unnamed;

/** Told of the point the user selects on the chart and of its release. */
public interface HmTouchListener {
    void onPointSelected(ChartPosition position);

    void onTouchReleased(ChartPosition position);

    /** Told when the touch leaves the entries; nothing by default. */
    default void onSelectionCleared() {
    }
}
