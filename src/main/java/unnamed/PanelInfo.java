package unnamed;

/** A labelled value line of a chart's y axis. */
public class PanelInfo {
    public final float value;
    public final String label;

    public PanelInfo(float value, String label) {
        this.value = value;
        this.label = label;
    }
}
