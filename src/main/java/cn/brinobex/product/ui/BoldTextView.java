/*
 * Text view that styles one character range of its text through a ClickableSpan whose draw state
 * sets the color and fake-bold flag and removes the underline. Each setter for the range, color or
 * bold flag stores its value and calls refreshBold, which rebuilds the span from the current text;
 * setTextColor does the same so the range can follow the default color. The range is inclusive at
 * both ends and is clamped to the text before the span is applied.
 */
package cn.brinobex.product.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import unnamed.BlankCheckUtil;

/**
 * 部分加粗的TextView
 */
public class BoldTextView extends AppCompatTextView {
    public int boldStartPosi;
    public int boldEndPosi;
    /**
     * Integer.MIN_VALUE means no color was set, so the span falls back to the view's default text
     * color.
     */
    public int boldColor = Integer.MIN_VALUE;
    public boolean bold;

    protected BoldTextView() {
        super(null);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        refreshBold();
    }

    /**
     * This String overload goes through applyBoldSpan; a null or empty string leaves the current
     * text as it is.
     */
    public void setText(@Nullable String textStr) {
        applyBoldSpan(textStr);
    }

    public final void refreshBold() {
        // Converting to a String drops any span applied earlier, so each refresh starts from plain
        // text.
        String textStr = getText().toString();
        applyBoldSpan(textStr);
    }

    public final void applyBoldSpan(String textStr) {
        if (textStr == null)
            return;
        int totalLen = textStr.length();
        if (totalLen <= 0)
            return;
        final SpannableStringBuilder styledText = new SpannableStringBuilder(textStr);
        // Clamp the range: a negative start becomes 0 and an end past the text becomes its last
        // index. Example with 5 characters, start -2 and end 10: start 0, end 4, span over indexes
        // 0 to 4. If the start fails the index check, the text is set without a span.
        int startPosi = Math.max(this.boldStartPosi, 0);
        if (!BlankCheckUtil.isValidIndex(totalLen, startPosi)) {
            setText(styledText);
            return;
        }
        int endPosi = Math.min(boldEndPosi, totalLen - 1);
        // A start after the clamped end, such as start 3 and end 1, also gives unstyled text.
        if (startPosi > endPosi) {
            setText(styledText);
            return;
        }
        // onClick does nothing; the span is used only for what updateDrawState paints.
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                if (boldColor != Integer.MIN_VALUE) {
                    textPaint.setColor(boldColor);
                } else {
                    try {
                        if (getTextColors() != null) {
                            textPaint.setColor(getTextColors().getDefaultColor());
                        }
                    } catch (Exception e) {

                    }
                }
                textPaint.setFakeBoldText(bold);
                textPaint.setUnderlineText(false);

            }
        };
        // endPosi is inclusive, so one is added to give setSpan its exclusive end.
        styledText.setSpan(clickSpan, startPosi, endPosi + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod makes the clickable span respond, and the transparent highlight hides
        // the color it would paint on press.
        setHighlightColor(Color.TRANSPARENT);
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(styledText);
    }

    public void setBold(boolean bold) {
        this.bold = bold;
        refreshBold();
    }

    public void setBoldColor(int boldColor) {
        this.boldColor = boldColor;
        refreshBold();
    }

    public void setBoldEndPosi(int boldEndPosi) {
        this.boldEndPosi = boldEndPosi;
        refreshBold();
    }

    public void setBoldStartPosi(int boldStartPosi) {
        this.boldStartPosi = boldStartPosi;
        refreshBold();
    }
}
