package unnamed;

/** The client that {@link ClientProvider#provide} gives; nothing in the app calls a member of it. */
public interface ApiClient {
}
