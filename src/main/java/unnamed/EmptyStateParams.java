package unnamed;

/** The text a chart shows when it has no data: drawn only when flags bit 2 is set. */
public class EmptyStateParams extends BaseShapeConfig {
    public int flags;
    public String text = "";

    public EmptyStateParams(int flags, String text) {
        this.flags = flags;
        this.text = text == null ? "" : text;
    }

    @Override
    public int getType() {
        return 1;
    }
}
