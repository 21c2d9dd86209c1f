/*
 * Unchecked exception carrying only a detail message, so callers need not declare it.
 */
package unnamed;

public class ValidationException extends RuntimeException {
	private static final long serialVersionUID = -2912559384646531479L;

	public ValidationException(String detailMessage) {
		super(detailMessage);
	}
}
