package unnamed;

import java.util.regex.Pattern;

/** The URLs of one server route, as a regular expression. */
public final class RoutePattern {
    public final Pattern pattern;

    public RoutePattern(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    public boolean matches(String url) {
        return url != null && pattern.matcher(url).matches();
    }
}
