package unnamed;

/**
 * One bar of a colour bar: its colour and its share of the width.
 */
public class ColorSection {
    public int color;
    public float value;
}
