/*
 * A BaseJob built on a ContentModel that answers false to every childCancelled call.
 */
package unnamed;

public final class ExceptionHandlerWrapper extends BaseJob {

  public ExceptionHandlerWrapper(ContentModel origin) {
    super(origin);
  }

  @Override
  public boolean childCancelled(Throwable throwable) {
    return false;
  }
}
