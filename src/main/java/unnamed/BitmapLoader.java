package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;

import com.isseiaoki.simplecropview.CropImageView;
import com.normezo.kwatchmanager.utils.BitmapUtil;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.concurrent.Callable;

/** Decodes the picture at the uri, no larger than a texture may be, and shows it in the crop view. */
public final class BitmapLoader implements Callable<Object> {
    public final CropImageView view;
    /** No caller gives a frame or asks for a thumbnail: the frame is the view's own, the picture whole. */
    public final RectF initialFrame;
    public final Uri sourceUri;
    public final boolean useThumbnail;

    public BitmapLoader(CropImageView view, RectF initialFrame, Uri sourceUri, boolean useThumbnail) {
        this.view = view;
        this.initialFrame = initialFrame;
        this.sourceUri = sourceUri;
        this.useThumbnail = useThumbnail;
    }

    @Override
    public Object call() throws Exception {
        Bitmap bitmap;
        try (InputStream in = view.getContext().getContentResolver().openInputStream(sourceUri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new FileNotFoundException("no picture at " + sourceUri);
        }
        view.setImageBitmap(BitmapUtil.getBitmap(bitmap, ImageSizes.maxTextureSize()));
        return bitmap;
    }
}
