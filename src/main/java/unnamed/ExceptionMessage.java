/*
 * A no-argument function that builds a log text from the prefix "exception===" and the held
 * exception's message, creating it anew on each invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class ExceptionMessage implements Function0 {
	public final Throwable exception;

	@Override
	public final Object invoke() {
		return TextHelpers.newStringBuilder("exception===").append(this.exception.getMessage()).toString();
	}

	public ExceptionMessage(Throwable exc) {
		this.exception = exc;
	}
}
