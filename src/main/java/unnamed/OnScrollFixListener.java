package unnamed;

/**
 * Hears the scroll position of a scroll layout, with the range it moves in.
 */
public interface OnScrollFixListener {
    void onScroll(int scrollRange, int y);
}
