/*
 * A checked exception whose only state is the message given to its constructor.
 */
package unnamed;

import androidx.annotation.Keep;
public class ConfigException extends Exception {

	private static final long	serialVersionUID	= -8500822088036526862L;

	public ConfigException(final String msg) {
		super(msg);
	}
}
