package unnamed;

import com.isseiaoki.simplecropview.CropImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Marks the crop view as cropping when the crop starts. */
public final class ReadyHandler implements Consumer<Disposable> {
    public final CropImageView view;

    public ReadyHandler(CropImageView view) {
        this.view = view;
    }

    @Override
    public void accept(Disposable disposable) {
        view.cropping.set(true);
    }
}
