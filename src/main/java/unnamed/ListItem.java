package unnamed;

/** An item of a keyed list answer. */
public class ListItem {
    public String code;
}
