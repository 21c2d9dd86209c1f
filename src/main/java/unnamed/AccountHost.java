package unnamed;

/** The host app's session that WebRequestHelper sends requests for (a ContextHolder). */
public interface AccountHost {
}
