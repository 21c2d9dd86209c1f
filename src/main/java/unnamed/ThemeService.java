package unnamed;

/** The app's colour theme; where one is bound, the step chart draws its bars in the theme's gradient. */
public interface ThemeService {
}
