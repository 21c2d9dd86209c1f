/*
 * Checked IOException that signals a load failure with a message.
 */
package unnamed;

import java.io.IOException;

public final class LoadException extends IOException {
  private static final long serialVersionUID = 1L;

  public LoadException(String str) {
    super(str);
  }
}
