package unnamed;

/** A row of the health database's temp table (TempDao), which LoginManager empties when the user changes. */
public class TempRow {
    public Long id;
}
