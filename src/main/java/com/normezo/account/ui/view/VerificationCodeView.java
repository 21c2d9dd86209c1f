package com.normezo.account.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * A picture of a random four-character code that the user types back, checked on the device.
 * A tap (handled by the screen) draws a new code.
 */
public class VerificationCodeView extends View {
    private static final String CHARS = "23456789ABCDEFGHJKMNPQRSTUVWXYZ";
    private static final int LENGTH = 4;
    private final SecureRandom random = new SecureRandom();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String code;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setFakeBoldText(true);
        refresh();
    }

    /**
     * Draws a new code.
     */
    public void refresh() {
        StringBuilder builder = new StringBuilder(LENGTH);
        for (int i = 0; i < LENGTH; i++) {
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = builder.toString();
        invalidate();
    }

    /**
     * Whether the typed text is the code shown, ignoring case.
     */
    public boolean verify(String input) {
        return input != null && code.equals(input.trim().toUpperCase(Locale.ROOT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.LTGRAY);
        paint.setTextSize(getHeight() * 0.6f);
        float step = getWidth() / (float) (LENGTH + 1);
        for (int i = 0; i < LENGTH; i++) {
            canvas.save();
            canvas.rotate(i % 2 == 0 ? -12 : 12, step * (i + 1), getHeight() / 2f);
            canvas.drawText(String.valueOf(code.charAt(i)), step * (i + 0.7f), getHeight() * 0.7f, paint);
            canvas.restore();
        }
    }
}
