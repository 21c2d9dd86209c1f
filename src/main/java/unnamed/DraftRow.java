package unnamed;

/** A row of the health database's draft table (DraftDao), which LoginManager empties when the user changes. */
public class DraftRow {
    public Long id;
}
