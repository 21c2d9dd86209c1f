package unnamed;

/**
 * An analytics event as the app's builders make it; realTimeRecord asks for a second, immediate
 * upload beside the batched one.
 */
public class AppEvent {
    public boolean realTimeRecord;
}
