package unnamed;

/**
 * One cell of the heart-rate zone legend: the zone's colour, name and time.
 */
public class SectionItem {
    public int color;
    public String title;
    public String text;
}
