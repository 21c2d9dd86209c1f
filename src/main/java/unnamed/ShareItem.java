package unnamed;

/**
 * One share target in a sheet: its type, icon, label and whether its app is there to take it.
 */
public class ShareItem {
    public int type;
    public int iconRes;
    public int label;
    public String text;
    public boolean installed;
    public boolean enabled;

    public ShareItem(int type, int iconRes, int label, String text, boolean installed) {
        this.type = type;
        this.iconRes = iconRes;
        this.label = label;
        this.text = text;
        this.installed = installed;
        this.enabled = installed;
    }
}
