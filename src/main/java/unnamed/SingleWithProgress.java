package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleMap;

/** The source, with an action run once it has ended, whichever way. */
public final class SingleWithProgress<T> implements SingleSource<T> {
    public final SingleDoFinally<T> source;

    public SingleWithProgress(SingleSource<T> source, Action onFinally) {
        this.source = new SingleDoFinally<>(source, onFinally);
    }

    @Override
    public void subscribe(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    public <R> SingleMap<T, R> map(Function<? super T, ? extends R> mapper) {
        return new SingleMap<>(this, mapper);
    }
}
