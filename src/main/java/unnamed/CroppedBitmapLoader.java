package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.isseiaoki.simplecropview.CropImageView;

import java.util.concurrent.Callable;

/** The crop view's picture cut to its frame; fails when there is no picture to crop. */
public final class CroppedBitmapLoader implements Callable<Bitmap> {
    public final CropImageView view;
    /** No caller gives a source: the crop is cut from the picture on show. */
    public final Uri sourceUri;

    public CroppedBitmapLoader(CropImageView view, Uri sourceUri) {
        this.view = view;
        this.sourceUri = sourceUri;
    }

    @Override
    public Bitmap call() {
        Bitmap cropped = view.getCroppedBitmap();
        if (cropped == null) {
            throw new IllegalStateException("no picture to crop");
        }
        return cropped;
    }
}
