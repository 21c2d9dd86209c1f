/*
 * Funnels both enter and leave listener callbacks into the single abstract handle method that
 * subclasses implement.
 */
package unnamed;

public abstract class EventDispatcher implements WebRequestListener {

    @Override
    public final void onEnter(HttpResponse response) {
        handle(response);
    }

    @Override
    public final void onLeave(HttpResponse response) {
        handle(response);
    }

    public abstract void handle(HttpResponse response);
}
