package unnamed;

/** One link of a request chain: handles the request or hands it on through the chain. */
public interface Interceptor<P, R> {
    R intercept(Chain<P, R> chain);

    interface Chain<P, R> {
        R proceed(P request);
    }
}
