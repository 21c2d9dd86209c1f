/*
 * Hands each create call a new DefaultCallAdapter built from the given context and result type.
 */
package unnamed;

public class ResponseAdapterFactory implements CallAdapterFactory {

    public ResponseAdapterFactory(TypeAdapterRegistry typeAdapterRegistry) {
    }

    @Override
    public <T> CallAdapter<T> create(CallAdapterContext context, Class<T> type) {
        return new DefaultCallAdapter<>(context, type);
    }

}
