/*
 * A TextView that always sets the rubik_regular font at normal style. Each constructor applies it
 * after super, so it replaces any typeface set through XML.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.normezo.kwatchmanager.R;

public class SportShareTextView extends AppCompatTextView {

    public SportShareTextView(Context context) {
        super(context);
        init();
    }

    public SportShareTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SportShareTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Loaded synchronously from resources each time a view is created.
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.rubik_regular);
        setTypeface(Typeface.create(typeface, Typeface.NORMAL));
    }

}
