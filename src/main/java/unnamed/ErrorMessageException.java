/*
 * Checked exception carrying a message tagged through TextHelpers.concat2, plus a fatal flag that
 * only the four-argument constructor changes from FALSE.
 */
package unnamed;

public class ErrorMessageException extends Exception {
    public Boolean fatal = Boolean.FALSE;

    @Override
    public String getMessage() {
        // With a cause, the cause's message goes on the line before this exception's own message;
        // without one, the stored tagged message is returned unchanged.
        String result = super.getMessage();
        if (getCause() != null) {
            result = getCause().getMessage() + "\n" + super.getMessage();
        }
        return result;
    }

    public ErrorMessageException() {
        super();
    }

    public ErrorMessageException(String message) {
        super(TextHelpers.concat2("[ErrorMessage]: ", message));
    }

    public ErrorMessageException(Throwable e) {
        super(e);
    }

    public ErrorMessageException(String message, Throwable e, Boolean f) {
        super(TextHelpers.concat2("[ErrorMessage]: ", message), e);
        this.fatal = f;
    }
}
