package unnamed;

/** A legal document bundled for one language: its title and the page to open. */
public final class LegalEntry {
    public final String title;
    public final String target;

    public LegalEntry(String title, String target) {
        this.title = title;
        this.target = target;
    }

    /** The title under the name the agreement areas list shows. */
    public String getName() {
        return title;
    }

    /** The page under the name the agreement areas list opens. */
    public String getUrl() {
        return target;
    }
}
