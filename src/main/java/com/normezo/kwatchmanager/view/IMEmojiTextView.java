package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text of a chat message, with its emoji names already replaced by images.
 */
public class IMEmojiTextView extends AppCompatTextView {

    public IMEmojiTextView(Context context) {
        super(context);
    }

    public IMEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMText(CharSequence text) {
        setText(text);
    }
}
