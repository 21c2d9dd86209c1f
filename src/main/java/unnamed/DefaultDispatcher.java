/*
 * Empty final subclass of BaseDispatcher that inherits all of its behavior unchanged.
 */
package unnamed;

public final class DefaultDispatcher extends BaseDispatcher {
}
