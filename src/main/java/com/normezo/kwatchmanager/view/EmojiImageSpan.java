/*
 * Image span that shows a drawable resource inline in text; getDrawable only forwards to
 * ImageSpan, which loads it from the given resource id.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class EmojiImageSpan extends ImageSpan {

    public EmojiImageSpan(@NonNull Context context, int resourceId) {
        super(context, resourceId);
    }
    @Override
    public Drawable getDrawable() {
        return super.getDrawable();

    }
}
