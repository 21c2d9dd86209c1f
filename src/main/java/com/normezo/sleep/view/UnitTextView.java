/*
 * Draws a single line of value and unit text pairs, each value in one paint followed by its unit
 * in a second paint. unitSpacing separates a value from its unit, and itemSpacing separates the
 * pairs. texts holds the pairs flattened as value, unit, value, unit. onMeasure takes the width
 * from the pairs and the height from whichever paint has the larger text size, and it caches
 * ascent for onDraw. Most setters change a field and call invalidate, which this class overrides
 * to copy sizes and colours onto the paints before each redraw; text changes also request a
 * layout.
 */
package com.normezo.sleep.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import com.normezo.kwatchmanager.component.R;

import java.util.Arrays;
import java.util.Locale;

import unnamed.FontType;
import unnamed.TimeUtils;
import unnamed.TypefaceCache;

public class UnitTextView extends View {

    /**
     * Requires an even number of arguments and throws IllegalArgumentException otherwise; the
     * arguments are copied into a new array. Example: setValues("7", "h", "30", "min") shows two
     * pairs.
     */
    public void setValues(String... args) {
        int len = args.length;
        if (len % 2 != 0) {
            throw new IllegalArgumentException("参数个数必须为偶数");
        } else {
            texts = new String[len];
            System.arraycopy(args, 0, texts, 0, len);
            requestLayout();
            invalidate();
        }
    }

    public boolean centerByFirst = false;
    public int itemSpacing;
    public String[] texts;
    public TextPaint valuePaint, unitPaint;

    public final Context context;
    public int valueSize, unitSize;
    public int valueColor;
    public int unitColor, unitSpacing;
    public Paint.FontMetrics fontMetrics;

    /**
     * Font ascent cached by onMeasure and reused by onDraw for the baseline.
     */
    public int ascent;

    public UnitTextView(Context context) {
        this(context, null);
    }

    public UnitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The paints must exist before readAttributes runs, because it applies the typeface to
        // them; refreshPaints then applies the sizes and colours just read.
        initPaints();
        readAttributes(attrs, defStyleAttr);
        refreshPaints();
    }

    private void setTypefaceFromAttrs(int type) {
        FontType fontType = null;
        switch (type) {
            case 0:
                fontType = FontType.KM;
                break;

            case 1:
                fontType = FontType.OSWALD;
                break;

            case 2:
                fontType = FontType.LT;

                break;

            case 3:
                fontType = FontType.LT_BOLD;
                break;
        }
        // Codes 0 to 3 pick a font; any other value, including the -1 default, keeps the paints'
        // own typeface.
        if (fontType == null) {
            return;
        }
        Typeface typeface = TypefaceCache.Holder.INSTANCE.loadTypeface(context, fontType);
        valuePaint.setTypeface(typeface);
        unitPaint.setTypeface(typeface);
        invalidate();
    }

    public final void readAttributes(AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnitText, 0, defStyleAttr);

        // Defaults are 26sp value text, 2dp unit spacing, 12sp unit text and black for both
        // colours, each converted through TimeUtils and truncated to int.
        valueSize = a.getDimensionPixelSize(R.styleable.UnitText_android_textSize, (int) TimeUtils.spToPx(context, 26f));
        valueColor = a.getColor(R.styleable.UnitText_android_textColor, Color.BLACK);
        String value = a.getString(R.styleable.UnitText_android_text);

        unitSpacing = a.getDimensionPixelSize(R.styleable.UnitText_unitSpacing, (int) TimeUtils.dpToPx(context, 2f));
        String unit = a.getString(R.styleable.UnitText_unit);
        unitSize = a.getDimensionPixelSize(R.styleable.UnitText_unitSize, (int) TimeUtils.spToPx(context, 12f));

        unitColor = a.getColor(R.styleable.UnitText_unitColor, Color.BLACK);

        int typeface = a.getInt(R.styleable.UnitText_typeface, -1);

        a.recycle();
        itemSpacing = unitSpacing;
        // Missing text attributes become empty strings, so both slots start out non-null.
        if (value == null) {
            value = "";
        }
        if (unit == null) {
            unit = "";
        }
        // In the constructor texts is still null, so this creates the default single pair.
        if (texts == null) {
            texts = new String[2];
        }
        texts[0] = value;
        texts[1] = unit;
        setTypefaceFromAttrs(typeface);
    }

    public final void initPaints() {
        valuePaint = new TextPaint();
        valuePaint.setAntiAlias(true);

        unitPaint = new TextPaint();
        unitPaint.setAntiAlias(true);
        refreshPaints();
    }

    public final void refreshPaints() {
        valuePaint.setTextSize(valueSize);
        valuePaint.setColor(valueColor);

        unitPaint.setTextSize(unitSize);
        unitPaint.setColor(unitColor);
    }

    public final float measureValue(String value) {
        return valuePaint.measureText(value);
    }

    public void setValueAndUnit(int value, String unit) {
        // Formats with the default locale, so the digits follow the device locale.
        setValue(String.format(Locale.getDefault(), "%d", Integer.valueOf(value)));
        setUnit(unit);
    }

    public float getLastUnitWidth() {
        // Width of the last unit plus unitSpacing, or 0 when that unit is empty; it serves as a
        // leading offset when centerByFirst is set.
        String s = texts[texts.length - 1];
        if (!TextUtils.isEmpty(s)) {
            return unitPaint.measureText(s) + unitSpacing;
        }
        return 0f;
    }

    public final float measureUnit(String unit) {
        return unitPaint.measureText(unit);
    }

    @Override
    public void invalidate() {
        // Reapplying the fields here lets setters just change a field and call invalidate.
        refreshPaints();
        super.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Uses the paint with the larger text size, or the value paint on a tie, matching
        // onMeasure.
        final TextPaint paint = valueSize >= unitSize ? valuePaint : unitPaint;
        fontMetrics = paint.getFontMetrics();
        // The baseline sits below the top padding by the larger of the ascent and the font top, so
        // the tallest glyphs fit.
        int baseline = Math.max(Math.abs(ascent), Math.abs((int) fontMetrics.top));
        drawTexts(canvas, getPaddingTop() + baseline);
        // The accessibility text is the array's string form, for example [7, h].
        setContentDescription(Arrays.toString(texts));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int widthSize = measureContent(widthMeasureSpec);
        final TextPaint paint = valueSize >= unitSize ? valuePaint : unitPaint;
        fontMetrics = paint.getFontMetrics();
        ascent = (int) paint.ascent();
        int baseline = Math.max(Math.abs(ascent), Math.abs((int) fontMetrics.top));
        // Example: ascent -24, top -28 and descent 7 give a baseline of 28 and a text height of 35
        // before padding.
        int textHeight = (int) (baseline + paint.descent());
        textHeight = getPaddingTop() + getPaddingBottom() + textHeight;
        int heightSize = View.resolveSize(textHeight, heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    public final int measureContent(int widthMeasureSpec) {
        int length = texts.length;
        int size = 0;
        // With centerByFirst, a blank as wide as the last unit leads the line. For a single pair
        // this mirrors the trailing unit, which centres the value.
        if (centerByFirst) {
            size = (int) getLastUnitWidth();
        }
        for (int i = 0; i < length; i += 2) {
            String value = texts[i];
            String unit = texts[i + 1];
            size += measurePair(value, unit);
        }
        // One itemSpacing goes between each two pairs, so two pairs add one gap.
        size += (length / 2 - 1) * itemSpacing;

        size += getPaddingStart() + getPaddingEnd();
        return View.resolveSize(size, widthMeasureSpec);
    }

    public final int measurePair(String value, String unit) {
        int size = 0;
        // Empty values add nothing. A unit adds its width plus unitSpacing only when it is
        // non-empty, and each width is truncated to int.
        if (!TextUtils.isEmpty(value)) {
            size = (int) valuePaint.measureText(value);
        }
        if (!TextUtils.isEmpty(unit)) {
            size += unitSpacing + (int) unitPaint.measureText(unit);
        }
        return size;
    }

    public final void drawTexts(Canvas canvas, int baseline) {
        if (texts == null) {
            return;
        }
        int length = texts.length;
        if (length == 0) {
            return;
        }
        // With centerByFirst, the leading offset replaces the start padding instead of being added
        // to it.
        float start = getPaddingStart();
        if (centerByFirst) {
            start = getLastUnitWidth();
        }
        if (!TimeUtils.isRtl()) {
            float left = start;
            for (int i = 0; i < length; i += 2) {
                canvas.drawText(texts[i], left, baseline, valuePaint);
                // The unit starts after the value width plus unitSpacing, and the next pair starts
                // after the unit plus itemSpacing. Example: value width 20, spacing 4 and unit
                // width 10 put the unit at 24 and the next value at 38.
                canvas.drawText(texts[i + 1], measureValueWithSpacing(texts[i]) + left, baseline, unitPaint);
                left = measureUnit(texts[i + 1]) + (measureValueWithSpacing(texts[i]) + left) + itemSpacing;
            }
        } else {
            // right-to-left: lay out pairs from the right edge, unit left of its value
            float right = getMeasuredWidth() - start;
            for (int i = 0; i < length; i += 2) {
                // Each value ends at the running right edge, its unit ends unitSpacing to its
                // left, and the next pair ends itemSpacing to the left of that unit.
                float valueLeft = right - measureValue(texts[i]);
                canvas.drawText(texts[i], valueLeft, baseline, valuePaint);
                float unitLeft = valueLeft - (unitSpacing + (float) (unitPaint.measureText(texts[i + 1])));
                canvas.drawText(texts[i + 1], unitLeft, baseline, unitPaint);
                right = unitLeft - itemSpacing;
            }
        }
    }

    public final float measureValueWithSpacing(String value) {
        return unitSpacing + valuePaint.measureText(value);
    }

    public void setCenterByFirst(boolean centerByFirst) {
        this.centerByFirst = centerByFirst;
        postInvalidate();
    }

    public void setTypeFace(final Typeface typeface) {
        if (typeface == null) {
            return;
        }
        // Only the value paint takes this typeface; the units keep theirs.
        valuePaint.setTypeface(typeface);
        invalidate();
    }

    public void setValue(String val) {
        // Changes only the first pair's value, and it requests a layout only when the text
        // actually differs.
        if (!TextUtils.equals(val, texts[0])) {
            texts[0] = val;
            requestLayout();
            invalidate();
        }
    }

    public void setValue(@StringRes int resId) {
        setValue(context.getString(resId));
    }

    public void setValueColor(@ColorInt int val) {
        valueColor = val;
        invalidate();
    }

    public void setColor(@ColorInt int val) {
        valueColor = val;
        unitColor = val;
        invalidate();
    }

    public void setValuePxSize(float val) {
        valueSize = Math.round(val);
        invalidate();
    }

    public void setValueSize(float val) {
        valueSize = Math.round(TimeUtils.dpToPx(context, val));
        invalidate();
    }

    public void setUnit(String val) {
        if (!TextUtils.equals(val, texts[1])) {
            texts[1] = val;
            requestLayout();
            invalidate();
        }
    }

    public void setUnit(@StringRes int resId) {
        setUnit(context.getString(resId));
    }

    public void setUnitColor(@ColorInt int val) {
        unitColor = val;
        invalidate();
    }

    public void setUnitPxSize(float val) {
        unitSize = Math.round(val);
        invalidate();
    }

    public void setUnitSpace(int spacing) {
        unitSpacing = spacing;
        invalidate();
    }

    public void setSpacing(int val) {
        // Changes the gap between value and unit, not itemSpacing.
        unitSpacing = val;
        invalidate();
    }
}
