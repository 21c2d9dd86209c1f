/*
 * EmojiconEditText that caps input at maxLength as measured by BlankCheckUtil.length rather than
 * by raw char count. A TextWatcher added in every constructor trims characters before the cursor
 * after each edit that exceeds the cap. maxLength is taken from an InputFilter.LengthFilter
 * whenever filters are set, or on attach if still unset, unless setMaxLength supplies it. Every
 * text change is also forwarded to an optional OnTextChangedCallBack.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.normezo.kwatchmanager.utils.Logger;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import unnamed.BlankCheckUtil;

public class LengthEmojiconEditText extends EmojiconEditText {

    /**
     * -1 means not yet resolved; any value of 0 or less turns trimming off in the watcher.
     */
    private int maxLength = -1;
    private  OnTextChangedCallBack mOnTextChangedCallBack = null;
    public LengthEmojiconEditText(Context context) {
        super(context);
        init();
    }

    public LengthEmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LengthEmojiconEditText(Context context, AttributeSet attrs, int defStyled) {
        super(context, attrs, defStyled);
        init();
    }

    /**
     * 初始化内容变化监听器
     * 用于控制最大长度
     */
    private void init() {

        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (maxLength > 0) {
                    try {
                        String content = s.toString();
                        int start2 = getSelectionStart();
                        int end = getSelectionEnd();
                        // The watcher removes itself while it edits so its own deletions do not
                        // re-enter it, and re-adds itself on both the normal and the exception
                        // path.
                        removeTextChangedListener(this);
                        if (!TextUtils.isEmpty(getText())) {
                            Editable editable = getText();
                            // Deletes the character before the cursor, along with any selection,
                            // and steps back until the measured length fits. Example: cap 10,
                            // measured 12, cursor at 12 deletes ranges 11–12 and then 10–11.
                            while (BlankCheckUtil.length(s.toString()) > maxLength) {
                                editable.delete(start2 - 1, end);
                                start2--;
                                end--;
                            }

                            // If trimming changed the text it is rewritten through clear and
                            // append, and the cursor is put where trimming stopped.
                            if (!content.equals(editable.toString())) {
                                String finalContent = editable.toString();
                                Editable editable2 = getText();
                                editable2.clear();
                                editable2.append(finalContent);
                                setSelection(start2);
                            }
                        }
                        addTextChangedListener(this);
                    } catch (Exception e) {
                        Logger.e(e);
                        removeTextChangedListener(this);
                        addTextChangedListener(this);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        // Resolved lazily from the current filters when still negative.
        if (maxLength < 0) {
            maxLength = getThisMaxLength();
        }
        return maxLength;
    }

    /**
     * 返回当前真实输入的长度
     *
     * @return
     */
    public int getRealLength() {
        return BlankCheckUtil.length(getText().toString());
    }

    /**
     * 返回当前view 的最大长度
     *
     * @return
     */
    public int getThisMaxLength() {
        InputFilter[] filters = getFilters();
        return getThisMaxLength(filters);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Falls back to the LengthFilter value when no positive cap has been set.
        if (maxLength <= 0) {
            maxLength = getThisMaxLength();
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if(mOnTextChangedCallBack!=null){
            mOnTextChangedCallBack.onTextChanged();
        }
    }

    /**
     * 设置包含 最大长度的 过滤器
     *
     * @param filters
     */
    @Override
    public void setFilters(InputFilter[] filters) {
        // Overwrites maxLength, so setMaxLength has to be called after setFilters to take effect.
        super.setFilters(filters);
        maxLength = getThisMaxLength(filters);
    }

    public interface OnTextChangedCallBack{
        void onTextChanged();
    }
    public void setOnTextChangedCallBack(OnTextChangedCallBack mOnTextChangedCallBack) {
        this.mOnTextChangedCallBack = mOnTextChangedCallBack;
    }

    /**
     * 返回过滤器中定义的长度
     *
     * @param filters
     * @return
     */
    public int getThisMaxLength(InputFilter[] filters) {
        // Returns the positive max of the last LengthFilter in the array, or 0 if there is none:
        // [LengthFilter(20), LengthFilter(8)] gives 8.
        int max = 0;
        if (null != filters && filters.length >= 0) {
            try {
                for (InputFilter inputFilter : filters) {
                    if (null != inputFilter && inputFilter instanceof InputFilter.LengthFilter) {
                        InputFilter.LengthFilter lengthFilter = (InputFilter.LengthFilter) inputFilter;
                        if (lengthFilter.getMax() > 0) {
                            max = lengthFilter.getMax();
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e(e);
            }
        }
        return max;
    }

}
