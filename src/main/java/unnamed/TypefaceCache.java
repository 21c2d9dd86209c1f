/*
 * Process-wide typeface cache keyed by FontType. loadTypeface returns the cached Typeface while
 * its weak reference still holds it; otherwise it loads the typeface from the asset path in
 * fontType and caches the result. Because the references are weak, a typeface used nowhere else
 * can be collected, and the next call then reloads it.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Typeface缓存
 */
public class TypefaceCache {

    /**
     * Holder idiom: INSTANCE is created when Holder is first accessed, and the private constructor
     * prevents other instances.
     */
    public static class Holder {
        public static final TypefaceCache INSTANCE = new TypefaceCache();
    }

    /**
     * 存放typeface信息的map
     */
    public final Map<FontType, WeakReference<Typeface>> typefaceCache = new HashMap<>();

    private TypefaceCache() {
    }

    /**
     * 通过assets路径取Typeface
     */
    @Nullable
    public Typeface loadTypeface(@Nullable Context context, @Nullable FontType fontType) {
        if (context == null || fontType == null) {
            return null;
        }

        Typeface typeface = null;
        boolean contains = typefaceCache.containsKey(fontType);
        // A key whose typeface was collected falls through, and the entry is replaced below.
        if (contains) {
            WeakReference<Typeface> ref = typefaceCache.get(fontType);
            typeface = ref.get();
            if (typeface != null) {
                return typeface;
            }
        }

        // Load failures are swallowed: the method returns null and caches nothing, so a bad path
        // is retried on every call.
        try {
            AssetManager asset = context.getAssets();
            typeface = Typeface.createFromAsset(asset, fontType.assetPath);
        } catch (Exception e) {
        }
        if (typeface != null) {
            // 加入进缓存
            typefaceCache.put(fontType, new WeakReference<>(typeface));
        }
        return typeface;
    }
}
