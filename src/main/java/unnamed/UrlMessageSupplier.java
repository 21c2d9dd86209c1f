package unnamed;

public final class UrlMessageSupplier implements Producer {

    public final String url;

    /**
     * Builds the message only when invoked: "url===" followed by the url.
     */
    @Override
    public final Object invoke() {
        String url = this.url;
        return TextHelpers.concat2("url===", url);
    }

    public UrlMessageSupplier(String str) {
        this.url = str;
    }
}
