package unnamed;

import com.isseiaoki.simplecropview.CropImageView;

import io.reactivex.functions.Action;

/** Clears the crop view's cropping mark once the crop has ended. */
public final class CropViewAction implements Action {
    public final CropImageView view;

    public CropViewAction(CropImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.cropping.set(false);
    }
}
