package unnamed;

/** The heart-rate range on show (16 day, 17 week, 18 month, 19 year) and its page, which the share view model hands on. */
public final class DateSelection {
    public final int type;
    public final int position;

    public DateSelection(int type, int position) {
        this.type = type;
        this.position = position;
    }
}
