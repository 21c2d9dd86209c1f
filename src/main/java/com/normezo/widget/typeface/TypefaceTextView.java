/*
 * Text view that maps its XML fontFamily attribute to a FontType and applies the matching typeface
 * from a shared TypefaceCache. Only the constructors that receive attributes apply a font. Outside
 * a Chinese default locale, LT keeps the default typeface and LT_BOLD keeps it but in bold.
 */
package com.normezo.widget.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

import unnamed.FontType;
import unnamed.TypefaceCache;

/**
 * It is a Text view which use Typeface as setting
 */
public class TypefaceTextView extends AppCompatTextView {

    public TypefaceTextView(Context context) {
        super(context);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontFamily(attrs);
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFontFamily(attrs);
    }

    /**
     * Set typeface according to fontFamily attribute.
     *
     * @param attrs Xml attributes.
     */
    public final void applyFontFamily(AttributeSet attrs) {
        // Fetched before the null check, so it is read even when there are no attributes.
        TypefaceCache typefaceCache = TypefaceCache.Holder.INSTANCE;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.fontFamily});
            String fontName = typedArray.getString(0);
            FontType fontType = null;
            // The name must equal a FontType family exactly and the first match wins; an unknown
            // or empty name leaves fontType null, so the typeface is left as it is.
            if (fontName != null && !fontName.isEmpty()) {
                FontType[] fontTypes = FontType.values();
                for (FontType type : fontTypes) {
                    if (fontName.equals(type.family)) {
                        fontType = type;
                        break;
                    }
                }
            }
            if (fontType != null) {
                // Only the language code is compared, so Chinese in any region loads the custom
                // fonts.
                if (!Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())) {
                    if (fontType == FontType.LT) {
                        // Each early return recycles the TypedArray first, as it must be given
                        // back before the method leaves.
                        typedArray.recycle();
                        return;
                    }
                    if (fontType == FontType.LT_BOLD) {
                        setTypeface(null, Typeface.BOLD);
                        typedArray.recycle();
                        return;
                    }
                }

                Typeface typeface = typefaceCache.loadTypeface(getContext(), fontType);
                // A null result from the cache leaves the current typeface in place.
                if (typeface != null) {
                    setTypeface(typeface);
                }
            }
            typedArray.recycle();
        }
    }

}
