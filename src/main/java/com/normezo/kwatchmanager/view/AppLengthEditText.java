/*
 * An edit text that undoes any change for which AppEditTextHelper.containsEmoji reports true, and
 * trims the text back to maxLength as measured by BlankCheckUtil.getTextLength. One TextWatcher
 * built in init does both jobs. The resetText flag marks the setText call the watcher makes
 * itself, so that nested callback skips the emoji check and the snapshot. maxLength comes from the
 * last positive LengthFilter: it is refreshed by setFilters and on attach, or set directly, and a
 * value of 0 or below turns trimming off. Text changes and paste menu actions are also forwarded
 * to optional callbacks.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.view.help.AppEditTextHelper;

import unnamed.BlankCheckUtil;

public class AppLengthEditText extends AppCompatEditText {
    private OnPasteListener mOnPasteListener =null;
    private LengthEmojiconEditText.OnTextChangedCallBack mOnTextChangedCallBack = null;
    /**
     * -1 means not yet read from the filters. Field initializers run after the superclass
     * constructor, so any value set during that constructor is replaced here, which is why
     * getMaxLength and onAttachedToWindow read the filters again.
     */
    private int maxLength = -1;

    public AppLengthEditText(Context context) {
        super(context);
        init();
    }

    public AppLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppLengthEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Snapshot of the text before the current edit, restored when the edit brings in an emoji.
     */
    private String inputAfterText;
    private boolean resetText;
    private TextWatcher emojiTextChange;

    /**
     * Removing before adding keeps the watcher registered once even if init runs again.
     */
    private void init() {
        if (emojiTextChange == null) {
            emojiTextChange = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence text, int start, int before, int count) {
                    // The snapshot is skipped during the watcher's own setText so it still holds
                    // the text from before the emoji.
                    if (!resetText) {
                        inputAfterText = text.toString();
                    }
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                    if (!resetText) {
                        try {
                            if (AppEditTextHelper.containsEmoji(text.toString())) {
                                // Set before setText, because setText calls this watcher again;
                                // that nested call clears the flag and runs only the length check.
                                resetText = true;
                                // 是表情符号就将文本还原为输入表情符号之前的内容
                                setText(inputAfterText);
                                Editable charSequence = getText();
                                if (charSequence instanceof Spannable) {
                                    Spannable spanText = charSequence;
                                    Selection.setSelection(spanText, charSequence.length());
                                }
                                return;
                            }
                        }catch (Exception e){
                            Logger.e(e);
                        }
                    } else {
                        resetText = false;
                    }
                    // The length check runs both for normal edits and for the nested call after an
                    // emoji undo.
                    if(maxLength > 0){
                        try {
                            final String oldStr = text.toString();//原字符串
                            int cursorIndex = getSelectionStart();//光标所在位置
                            int altCursorIndex = getSelectionEnd();//光标所在位置
                            // The watcher is detached while it edits the buffer, so its own
                            // deletes and rewrite do not call it again.
                            removeTextChangedListener(this);
                            if (!TextUtils.isEmpty(getText())) {//可视编辑框字符串
                                final Editable editable = getText();//可视编辑框
                                // This relies on text being the same buffer as getText(), so each
                                // delete shortens it. Example: maxLength 5, "abcdef" with the
                                // cursor at 6 gives delete(5,6), leaving "abcde" with the cursor
                                // at 5.
                                while (BlankCheckUtil.getTextLength(text.toString()) > maxLength) {
                                    editable.delete(cursorIndex - 1, altCursorIndex);
                                    cursorIndex = cursorIndex - 1;
                                    altCursorIndex = altCursorIndex - 1;
                                }
                                // The buffer is rewritten only when trimming changed it, and the
                                // cursor goes back to the spot where the deletions ended.
                                if (!oldStr.equals(editable.toString())) {
                                    String value = editable.toString();
                                    Editable current = getText();
                                    current.clear();
                                    current.append(value);
                                    setSelection(cursorIndex);
                                }
                            }
                            addTextChangedListener(this);
                        }catch (Exception e){
                            Logger.e(e);
                            // Removing first stops the listener from being added twice if the
                            // failure came after it was already re-added.
                            removeTextChangedListener(this);
                            addTextChangedListener(this);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
        }
        this.removeTextChangedListener(emojiTextChange);
        this.addTextChangedListener(emojiTextChange);
    }

    public int getMaxLength() {
        // Only negative values trigger a lookup; a stored 0 (no filter found) is returned as is.
        if(maxLength < 0){
            maxLength = getThisMaxLength();
        }
        return maxLength;
    }

    public int getRealLength(){
        return BlankCheckUtil.getTextLength(getText().toString());
    }

    public int getThisMaxLength(){
        return getThisMaxLength(getFilters());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Unlike getMaxLength, this also retries when the stored value is 0.
        if(maxLength <= 0){
            maxLength = getThisMaxLength();
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mOnTextChangedCallBack != null) {
            mOnTextChangedCallBack.onTextChanged();
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The listener runs before super performs the paste, so it sees the text from before the
        // paste.
        if (id == android.R.id.paste) {
            if (mOnPasteListener != null) {
                mOnPasteListener.onPaste();
            }
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(filters);
        // Any value from setMaxLength is replaced by the one from the new filters.
        maxLength = getThisMaxLength(filters);
    }

    /**
     * A value of 0 or below turns trimming off until the next setFilters call or attach.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setOnPasteListener(OnPasteListener onPasteListener) {
        mOnPasteListener = onPasteListener;
    }

    public void setOnTextChangedCallBack(LengthEmojiconEditText.OnTextChangedCallBack onTextChangedCallBack) {
        mOnTextChangedCallBack = onTextChangedCallBack;
    }

    /**
     * The last positive LengthFilter wins, and the result is 0 when there is none. Example:
     * LengthFilter(10) followed by LengthFilter(20) gives 20.
     */
    public int getThisMaxLength(InputFilter[] filters) {
        int maxLength = 0;
        if(filters != null && filters.length >= 0){
            try {
                for (InputFilter filter : filters) {
                    if(filter != null && filter instanceof InputFilter.LengthFilter){
                        InputFilter.LengthFilter lengthFilter = (InputFilter.LengthFilter)filter;
                        if(lengthFilter.getMax() > 0){
                            maxLength = lengthFilter.getMax();
                        }
                    }
                }
            }catch (Exception e){
                Logger.e(e);
            }
        }
        return maxLength;
    }

    public interface OnPasteListener {
        void onPaste();
    }
}
