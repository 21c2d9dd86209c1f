/*
 * Holds the AssetManager of the view that hosts a Lottie drawable, maps from names and from pair
 * keys to Typeface, and a default font extension.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FontAssetLoader {
  public final AssetManager assets;
  public final MutablePair<String> stringKeys = new MutablePair<>();
  public final Map<MutablePair<String>, Typeface> typefacesByKey = new HashMap<>();
  public final Map<String, Typeface> typefaces = new HashMap<>();
  public String fontExtension = ".ttf";

  public FontAssetLoader(final Drawable.Callback callback) {
    // Without a hosting View there is no context to read assets from, so assets stays null after
    // the warning.
    if (!(callback instanceof View)) {
      LottieLog.warning("LottieDrawable must be inside of a view for images to work.");
      assets = null;
      return;
    }
    assets = ((View) callback).getContext().getAssets();
  }
}
