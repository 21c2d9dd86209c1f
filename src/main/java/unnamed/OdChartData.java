package unnamed;

/** A night's OD events as the day's OD chart shows them; isEmpty when the night has none to show. */
public final class OdChartData {
    public boolean isEmpty;
}
