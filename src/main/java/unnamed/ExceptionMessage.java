package unnamed;

import kotlin.jvm.functions.Function0;
public final class ExceptionMessage implements Function0 {
	public final Throwable exception;

	/**
	 * Builds the text on each call, starting with "exception===".
	 */
	@Override
	public final Object invoke() {
		return TextHelpers.appendExceptionMessage(this.exception, TextHelpers.newStringBuilder("exception==="));
	}

	public ExceptionMessage(Throwable exc) {
		this.exception = exc;
	}
}
