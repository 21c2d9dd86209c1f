/*
 * ClassCastException that carries only a message.
 */
package unnamed;

public class TypeMismatchException extends ClassCastException {
    public TypeMismatchException(final String s) {
        super(s);
    }
}
