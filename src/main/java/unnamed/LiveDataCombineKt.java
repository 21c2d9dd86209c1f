package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function2;

/**
 * Combining two LiveData into one: whenever either source changes, the mediator gets the transform
 * of both sources' current values (null for a source that has none yet).
 */
public final class LiveDataCombineKt {

    private LiveDataCombineKt() {
    }

    /** Observes the first source. */
    public static final class FirstSourceObserver<A, B, R> implements Observer<A> {
        private final LiveData<A> first;
        private final MediatorLiveData<R> mediator;
        private final Function2<? super A, ? super B, ? extends R> transform;
        private final LiveData<B> second;

        public FirstSourceObserver(LiveData<A> first, MediatorLiveData<R> mediator, Function2<? super A, ? super B, ? extends R> transform, LiveData<B> second) {
            this.first = first;
            this.mediator = mediator;
            this.transform = transform;
            this.second = second;
        }

        @Override
        public void onChanged(A value) {
            mediator.setValue(transform.invoke(value, second.getValue()));
        }
    }

    /** Observes the second source. */
    public static final class SecondSourceObserver<A, B, R> implements Observer<B> {
        private final LiveData<A> first;
        private final MediatorLiveData<R> mediator;
        private final Function2<? super A, ? super B, ? extends R> transform;
        private final LiveData<B> second;

        public SecondSourceObserver(LiveData<A> first, MediatorLiveData<R> mediator, Function2<? super A, ? super B, ? extends R> transform, LiveData<B> second) {
            this.first = first;
            this.mediator = mediator;
            this.transform = transform;
            this.second = second;
        }

        @Override
        public void onChanged(B value) {
            mediator.setValue(transform.invoke(first.getValue(), value));
        }
    }
}
