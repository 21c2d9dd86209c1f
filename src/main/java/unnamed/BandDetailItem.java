package unnamed;

/** One entry of a band-detail check (ActivityCheckTask.getItems). */
public final class BandDetailItem {
}
