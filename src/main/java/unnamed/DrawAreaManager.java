package unnamed;

/**
 * The rectangle the chart draws its data in, from the host's DrawConfig.
 */
public class DrawAreaManager {
    public DrawConfig style;

    public float getDrawAreaLeft() {
        return style == null ? 0f : style.paddingLeft;
    }

    public float getDrawAreaRight() {
        return style == null ? 0f : style.width - style.paddingRight;
    }

    public float getDrawAreaTop() {
        return style == null ? 0f : style.marginTop + style.paddingTop;
    }

    public float getViewHeight() {
        return style == null ? 0f : style.height;
    }

    public float getBottomOffset() {
        return style == null ? 0f : style.paddingBottom;
    }

    public float getLeft() {
        return getDrawAreaLeft();
    }

    public float getRight() {
        return getDrawAreaRight();
    }

    public float getTop() {
        return getDrawAreaTop();
    }

    public float getBottom() {
        return getViewHeight() - getBottomOffset();
    }
}
