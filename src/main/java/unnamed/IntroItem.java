package unnamed;

/** One titled paragraph of a sleep intro page. */
public final class IntroItem {
    public final String title;
    public final String desc;

    public IntroItem(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }
}
