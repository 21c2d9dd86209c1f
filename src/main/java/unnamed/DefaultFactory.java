/*
 * Supplier that ignores its provider and returns a new GenericContainer on every call.
 */
package unnamed;

public class DefaultFactory implements Supplier
{
    public DefaultFactory(final ObjectConstructorProvider provider) {
    }
    
    @Override
    public Object get() {
        return new GenericContainer<>();
    }
}
