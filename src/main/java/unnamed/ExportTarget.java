package unnamed;

/**
 * The stored row of the user's person info (PersonInfoManager), keyed by the user id in code.
 * Times are kept as text; unset columns are null.
 */
public class ExportTarget {
    public String code;
    public String title;
    public String label;
    public Integer rank;
    public Integer level;
    public Float score;
    public Float weight;
    public String category;
    public String tag;
    public String url;
    public String icon;
    public String startTime;
    public String endTime;
    public Integer count;
    public Boolean selected;
    public Float minValue;
    public Float maxValue;
}
