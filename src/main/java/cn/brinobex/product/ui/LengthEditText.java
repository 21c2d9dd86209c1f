/*
 * Edit text that caches a maximum length read from its LengthFilter input filters. setFilters
 * recomputes the cache each time the filters change, onAttachedToWindow fills it while it is still
 * zero or negative, and getMaxLength recomputes it when negative; setMaxLength sets it directly.
 */
package cn.brinobex.product.ui;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.BlankCheckUtil;

/**
 * 限制输入长度的EditText
 */
public class LengthEditText extends AppCompatEditText {
    public int maxLength;

    protected LengthEditText() {
        super(null);
    }

    public LengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scans the filters and returns the limit of the last LengthFilter with a positive maximum, or
     * 0 if there is none. Example: filters limited to 10 and then 20 give 20.
     */
    public int getThisMaxLength(InputFilter[] filters) {
        int maxLen = 0;
        if (filters != null && filters.length >= 0) {
            try {
                for (InputFilter filter : filters) {
                    if (filter != null && filter instanceof InputFilter.LengthFilter) {
                        InputFilter.LengthFilter lengthFilter = (InputFilter.LengthFilter) filter;
                        if (lengthFilter.getMax() > 0) {
                            maxLen = lengthFilter.getMax();
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
        return maxLen;
    }


    public int getRealLength() {
        final String inStr = getText().toString();
        return BlankCheckUtil.getRealLength(inStr);
    }

    public int getMaxLength() {
        // A negative cached value, for example from setMaxLength(-1), is replaced by the filters'
        // limit on the next read.
        if (maxLength < 0)
            maxLength = getThisMaxLength();
        return maxLength;
    }

    public int getThisMaxLength() {
        return getThisMaxLength(getFilters());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (maxLength <= 0) {
            maxLength = getThisMaxLength();
        }
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(filters);
        maxLength = getThisMaxLength(filters);
    }

    /**
     * Only the cached number changes; the filters stay as they are, so the text the field accepts
     * is unaffected.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
