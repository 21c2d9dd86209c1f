/*
 * Runs a request through a list of interceptors in order. Each proceed call hands the next
 * interceptor a new chain one index further on, and once every interceptor has run, the request
 * goes to finalChain.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class InterceptorChain<P, R> implements Interceptor.Chain<P, R> {
    public final Interceptor.Chain<P, R> finalChain;
    public final P request;
    public final List<Interceptor<P, R>> interceptors;
    public final int index;

    public InterceptorChain(Interceptor.Chain<P, R> finalChain,
                            P request,
                            List<? extends Interceptor<P, R>> interceptors,
                            int index) {
        Intrinsics.checkNotNullParameter(finalChain, "finalChain");
        Intrinsics.checkNotNullParameter(interceptors, "interceptors");
        this.finalChain = finalChain;
        this.request = request;
        this.interceptors = (List<Interceptor<P, R>>) interceptors;
        this.index = index;
    }

    @Override
    public R proceed(P request) {

        // Example: with two interceptors and a start index of 0, interceptor 0 gets chain 1,
        // interceptor 1 gets chain 2, and chain 2 calls finalChain.
        if (this.index == this.interceptors.size()) {
            return this.finalChain.proceed(request);
        }

        // The request argument, not the stored field, is passed on, so an interceptor can replace
        // the request for the steps after it.
        InterceptorChain<P, R> next = new InterceptorChain<P, R>(this.finalChain, request, this.interceptors, this.index + 1);
        return (R) this.interceptors.get(this.index).intercept(next);
    }
}
