package unnamed;

/**
 * The period summary shown above the sleep statistics chart and shared: the average (or, for one
 * selected bar, the total) sleep minutes, the date text and the title. A null average means no data.
 */
public final class ShareParam {
    public Integer average;
    public String dateText;
    public String title;

    public ShareParam(Integer average, String dateText, String title) {
        this.average = average;
        this.dateText = dateText;
        this.title = title;
    }

    /** Each set bit of the mask replaces the matching argument with its default: null, "", "". */
    public ShareParam(Integer average, String dateText, String title, int mask) {
        this((mask & 1) != 0 ? null : average, (mask & 2) != 0 ? "" : dateText, (mask & 4) != 0 ? "" : title);
    }

    public Integer getAverage() {
        return average;
    }

    public void setAverage(Integer average) {
        this.average = average;
    }

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
