/*
 * Text view that shows glyphs from an icon font asset, loading the typeface once during
 * construction and centering its content.
 */
package cn.brinobex.product.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

@SuppressLint("AppCompatCustomView")
public class IconView extends AppCompatTextView {
    public Typeface iconTypeface = null;

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        try {
            // If the asset cannot be loaded the exception is swallowed and the default typeface
            // stays; gravity is set to center either way.
            String arrFileName = "product_arr_iconfont.ttf";
            iconTypeface = Typeface.createFromAsset(getContext().getAssets(), arrFileName);
            if (iconTypeface != null) {
                setTypeface(iconTypeface);
            }
        } catch (Exception e) {

        }
        setGravity(Gravity.CENTER);
    }
}
