package unnamed;

/** An item of a keyed list answer: a legal text's language and version. */
public class ListItem {
    public String code;
    public String language;
    public long version;
}
