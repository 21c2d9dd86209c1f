package unnamed;

/** A named server route and the URLs it covers (ApiRoutes). */
public final class FieldInfo {
    public final String name;
    public final RoutePattern pattern;

    public FieldInfo(String name, RoutePattern pattern) {
        this.name = name;
        this.pattern = pattern;
    }
}
