/*
 * Error callback for the property push pipeline: casts each value it receives to Throwable and
 * logs it as info under the UserProperty tag.
 */
package unnamed;

import io.reactivex.functions.Consumer;
public final class PropertyUploadErrorLogger<T> implements Consumer {

  public static final PropertyUploadErrorLogger INSTANCE;

  static {

    PropertyUploadErrorLogger errorReporter2 = new PropertyUploadErrorLogger();
    INSTANCE = errorReporter2;
  }

  @Override
  public void accept(Object value) {
    Throwable it = (Throwable) value;
    LogKt.logInfo("$UserProperty", new UploadErrorMessage(it));
  }

}
