package unnamed;

import android.graphics.Color;

/** Colours and sizes of a chart's axis: line, labels, ticks, the marker line and the band under the axis. */
public class AxisTheme {
    public int axisColor = Color.GRAY;
    public float axisWidth = 2f;
    public int labelColor = Color.DKGRAY;
    public float labelSize = 28f;
    public int subLabelColor = Color.GRAY;
    public float subLabelSize = 24f;
    public int tickColor = Color.GRAY;
    public float tickWidth = 2f;
    public int markerColor = Color.GRAY;
    public float markerWidth = 2f;
    public int fillColor = Color.LTGRAY;
}
