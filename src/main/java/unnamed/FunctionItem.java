package unnamed;

/**
 * One action row of the function sheet.
 */
public class FunctionItem {
    public String title;
    public int iconRes;
    public FunctionType type;

    public FunctionItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
