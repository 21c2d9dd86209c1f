/*
 * Callback interface, extending ContentModel, that receives an EventSource through onEvent.
 */
package unnamed;

public interface EventListener extends ContentModel {
    void onEvent(EventSource source);
}
