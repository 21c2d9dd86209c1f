/*
 * A ParsedResult of type TEL that keeps only the phone number. The uri and title constructor
 * arguments are not stored, and the display text is built from the number through maybeAppend.
 */
package unnamed;

public final class TelLink extends ParsedResult {
    public final String number;

    public TelLink(String number, String uri, String title) {
        super(ParsedResultType.TEL);
        this.number = number;
    }

    @Override
    public String getDisplayResult() {
        StringBuilder sb = new StringBuilder(20);
        ParsedResult.maybeAppend(this.number, sb);
        ParsedResult.maybeAppend(null, sb);
        return sb.toString();
    }
}
