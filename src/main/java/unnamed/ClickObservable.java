package unnamed;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * The clicks of a view, by RxBinding.
 */
public final class ClickObservable extends Observable<Object> {

    private final Observable<Object> clicks;

    public ClickObservable(View view) {
        clicks = RxView.clicks(view);
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        clicks.subscribe(observer);
    }
}
