package unnamed;

/**
 * The user's person info as PersonInfoManager holds it: the user id (code), name (label),
 * birth time (startTime) and the other profile values, -1 or empty where unset.
 */
public class RecordData {
    public String code;
    public String title = "";
    public String label;
    public int rank = -1;
    public int level = -1;
    public float score = -1f;
    public float weight = -1f;
    public String category;
    public String tag;
    public String url;
    public String icon;
    public String avatar;
    public long startTime;
    public long endTime;
    public int count;
    public boolean selected;
    public Float minValue;
    public Float maxValue;

    /** Copies every stored value into the row; times are written as text. */
    public void copyTo(ExportTarget row) {
        row.code = code;
        row.title = title;
        row.label = label;
        row.rank = rank;
        row.level = level;
        row.score = score;
        row.weight = weight;
        row.category = category;
        row.tag = tag;
        row.url = url;
        row.icon = icon;
        row.startTime = String.valueOf(startTime);
        row.endTime = String.valueOf(endTime);
        row.count = count;
        row.selected = selected;
        row.minValue = minValue;
        row.maxValue = maxValue;
    }
}
