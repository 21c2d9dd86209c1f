package unnamed;

import io.reactivex.functions.Consumer;
public final class ErrorReporter2<T> implements Consumer {

  public static final ErrorReporter2 INSTANCE;

  static {

    ErrorReporter2 errorReporter2 = new ErrorReporter2();
    INSTANCE = errorReporter2;
  }

  @Override
  public void accept(Object value) {
    Throwable it = (Throwable) value;
    LogKt.logInfo("$UserProperty", new UploadErrorMessage(it));
  }

}
