package unnamed;

public final class FetchResultLogger extends Lambda implements Producer {

    public final String result;

    @Override
    public Object invoke() {
        return TextHelpers.newStringBuilder("fetch 成功: ").append(result).toString();
    }

    /**
     * Arity 0 matches invoke, which takes no arguments; the message is built per call.
     */
    public FetchResultLogger(String str) {
        super(0);
        this.result = str;
    }
}
