package unnamed;

/** A legal document bundled for one language: its title and the page to open. */
public final class LegalEntry {
    public final String title;
    public final String target;

    public LegalEntry(String title, String target) {
        this.title = title;
        this.target = target;
    }
}
