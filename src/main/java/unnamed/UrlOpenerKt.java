package unnamed;

public final class UrlOpenerKt {
    /**
     * Opens the URL through the registered {@link UrlRouter}.
     */
    public static final void openUrl(String url) {
        // A null url fails here, before the router is looked up.
        NullChecks.checkValueNotNull(url, "url");
        ((UrlRouter)DependencyContainer.current.scope.get(KotlinClasses.of(UrlRouter.class), null, null)).open(url);
    }
}
