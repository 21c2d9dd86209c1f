package cn.brinobex.product.ui.badge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Dissolves a badge dragged past its limit: its snapshot grows and fades out where it was let go,
 * then the badge is cancelled.
 */
public class BadgeCancleAnim extends ValueAnimator {
    private final Bitmap bitmap;
    private final PointF center;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public BadgeCancleAnim(Bitmap bitmap, PointF center, BadgeView view) {
        this.bitmap = bitmap;
        this.center = center;
        setFloatValues(0f, 1f);
        setDuration(300);
        addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            view.invalidate();
        });
        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.cancle();
            }
        });
    }

    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float scale = 1f + progress;
        float halfW = bitmap.getWidth() * scale / 2f;
        float halfH = bitmap.getHeight() * scale / 2f;
        paint.setAlpha(Math.round(255 * (1f - progress)));
        canvas.drawBitmap(bitmap, null,
                new RectF(center.x - halfW, center.y - halfH, center.x + halfW, center.y + halfH), paint);
    }
}
