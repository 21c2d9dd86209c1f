/*
 * EditText that, on every construction path, creates an AppEditTextHelper bound to itself and
 * calls its addEmojiChange. The helper is kept in a field for the view's lifetime.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.normezo.kwatchmanager.view.help.AppEditTextHelper;

/**
 * 自定义edittext
 */

public class AppEditText extends AppCompatEditText {

    private AppEditTextHelper mAppEditTextHelper;

    public AppEditText(Context context) {
        super(context);
        init();
    }

    public AppEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        mAppEditTextHelper=new AppEditTextHelper(this);
        mAppEditTextHelper.addEmojiChange();
    }
}
