/*
 * An immutable error that carries a message and passes code to ValueHolder. The three-argument
 * form stores codeN with hasCode true; the two-argument form leaves code 0 and hasCode false.
 */
package unnamed;

public final class CodedError extends ValueHolder {

	public final boolean hasCode;
	public final int code;
	public final String message;

	public CodedError(int code, String message) {
		super(code);
		this.hasCode = false;
		this.code = 0;
		this.message = message;
	}

	public CodedError(int code, String message, int codeN) {
		super(code);

		this.hasCode = true;
		this.code = codeN;
		this.message = message;
	}
}
