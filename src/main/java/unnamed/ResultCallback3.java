/*
 * Callback with separate entry points for coded events and coded results.
 */
package unnamed;

public interface ResultCallback3 {
  void onEvent(int code, ListenerEvent event);

  void onResult(int code, ListenerResult result);
}
