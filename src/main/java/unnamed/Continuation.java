package unnamed;

/**
 * Passes results back as an untyped Object that implementations interpret.
 */
public interface Continuation<T> {
   ScopedContext getContext();

   void resumeWith(Object result);
}
