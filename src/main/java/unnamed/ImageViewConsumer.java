package unnamed;

import com.isseiaoki.simplecropview.CropImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Marks the crop view as loading when its picture's load starts. */
public final class ImageViewConsumer implements Consumer<Disposable> {
    public final CropImageView view;

    public ImageViewConsumer(CropImageView view) {
        this.view = view;
    }

    @Override
    public void accept(Disposable disposable) {
        view.L.set(true);
    }
}
