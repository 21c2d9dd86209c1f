package unnamed;

import kotlin.jvm.functions.Function1;

/** The end of a request chain: hands the request to the handler. */
public final class FinalHandler<P, R> implements Interceptor.Chain<P, R> {
    public final P input;
    public final Function1<? super P, ? extends R> handler;

    public FinalHandler(P input, Function1<? super P, ? extends R> handler) {
        this.input = input;
        this.handler = handler;
    }

    @Override
    public R proceed(P request) {
        return handler.invoke(request);
    }
}
