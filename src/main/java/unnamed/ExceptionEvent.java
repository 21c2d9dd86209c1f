package unnamed;

/**
 * An event that reports a caught exception with a describing tag.
 */
public class ExceptionEvent extends AppEvent {
    public String tag;
    public Throwable throwable;
}
