/*
 * Keeps a per-id map of image assets for an animation drawable and lets callers swap an asset's
 * bitmap under a lock shared by all instances. The constructor makes the asset folder end in '/'.
 * It keeps the caller's map, delegate and context only when the drawable callback is a View.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class LottieImageManager {
    public static final Object bitmapLock = new Object();
    @Nullable
    public ImageAssetDelegate imageAssetDelegate;
    public String imageAssetsFolder;
    public final Map<String, ImageAsset> imageAssets;
    public final Context context;

    public LottieImageManager(Drawable.Callback callback, String imageAssetsFolder, ImageAssetDelegate ImageAssetDelegate, Map<String, ImageAsset> imageAssets) {
        this.imageAssetsFolder = imageAssetsFolder;
        // A null or empty folder is left as is; "images" becomes "images/", and "images/" stays
        // unchanged.
        if (!TextUtils.isEmpty(imageAssetsFolder)) {
            char lastChar = this.imageAssetsFolder.charAt(this.imageAssetsFolder.length() - 1);
            if (lastChar != '/') {
                this.imageAssetsFolder += '/';
            }
        }

        // Without a View there is no context, the delegate stays null and the map starts empty.
        if (!(callback instanceof View)) {
            LottieLog.warn("LottieDrawable must be inside of a view for images to work.");
            this.imageAssets = new HashMap();
            this.context = null;
        } else {
            this.context = ((View)callback).getContext();
            this.imageAssets = imageAssets;
            this.imageAssetDelegate = ImageAssetDelegate;
        }
    }
    /**
     * The id must already be in the map; otherwise get returns null and the assignment throws
     * NullPointerException. The lock is static, so updates across every manager are serialised.
     * The bitmap passed in is returned.
     */
    public final Bitmap updateBitmap(String id, @Nullable Bitmap bitmap) {
        synchronized(bitmapLock) {
            ImageAsset imageAsset = this.imageAssets.get(id);
            imageAsset.bitmap = bitmap;
            return bitmap;
        }
    }
}
