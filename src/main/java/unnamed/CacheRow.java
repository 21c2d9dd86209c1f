package unnamed;

/** A row of the health database's cache table (CacheDao), which LoginManager empties when the user changes. */
public class CacheRow {
    public Long id;
}
