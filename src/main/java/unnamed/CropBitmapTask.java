/*
 * Runnable that shows a bitmap in a crop view: it copies the view's z field into d_3, then passes
 * a BitmapDrawable built with the view's resources to the static b method.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.isseiaoki.simplecropview.CropImageView;

public class CropBitmapTask implements Runnable {
  public final Bitmap bitmap;
  public final CropImageView cropView;

  public CropBitmapTask(CropImageView cropImageView, Bitmap bitmap) {
    this.cropView = cropImageView;
    this.bitmap = bitmap;
  }

  @Override
  public void run() {
    CropImageView view = this.cropView;
    view.d_3 = view.z;
    CropImageView.b(view, new BitmapDrawable(this.cropView.getResources(), this.bitmap));
  }
}
