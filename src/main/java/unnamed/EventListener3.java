/*
 * Callback contract: an implementer receives each ListenerEvent passed to onEvent.
 */
package unnamed;

public interface EventListener3 {

  void onEvent(ListenerEvent event);

}
