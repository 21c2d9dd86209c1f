/*
 * Draws a stroked ring loading indicator that either keeps spinning, closes into a full circle, or
 * finishes with a drawn success or failure mark. State is shared through public fields: animator
 * update callbacks write rotateAngle, chaseAngle, chaseProgress and the tail points, then post a
 * redraw, and onDraw reads them. The idle rotation starts from startIdle or from setVisibility
 * with a shown value. setSuccess or setFailed runs the chase that grows the arc to 360 degrees,
 * and its end stops the idle rotation; alongside it runs a stroke animation whose end calls the
 * AnimEndListener. Geometry comes from onMeasure (arc bounds), onSizeChanged (success segment
 * points) and initPaths (failure diagonals).
 */
package com.normezo.android.design.dialog.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import com.normezo.kwatchmanager.component.R;

import unnamed.TextHelpers;

public class LoadingView extends View {

    public Animator idleAnimator;
    /**
     * Start offset added to the arc's 90 degree start angle, running 0 to 360 once per idle cycle.
     */
    public float rotateAngle;
    public Paint cyclePaint;
    public RectF arcRect;
    /**
     * Extra sweep from 0 to 90 added to the base 270, so at its end the arc is a full 360 degree
     * circle.
     */
    public float chaseAngle;
    public Animator chaseAnimator;
    /**
     * Endpoints of the two success segments as x,y pairs: indices 0 to 3 are the first segment and
     * 4 to 7 the second, set in onSizeChanged.
     */
    public float[] chasePoints = new float[8];
    /**
     * Goes from 0 to 1 over the 500 ms success animation; below one third only the first segment
     * is drawn.
     */
    public float chaseProgress;
    public float[] tailPoint1 = new float[2];
    /**
     * Moving end of the second failure line; (0,0) means not started yet, see hasSecondPoint.
     */
    public float[] tailPoint2 = new float[2];

    public PathMeasure linePath1Measure;
    public PathMeasure linePath2Measure;
    public Paint correctPaint;
    public Context context;
    /**
     * The start methods set successMode and failedMode opposite to each other, and onDraw draws a
     * mark only while one of them is true.
     */
    public boolean successMode = false;
    public float centerY;
    public float centerX;
    /**
     * Half the side of the square whose diagonals form the failure mark.
     */
    public float radius;
    public boolean failedMode = false;
    public AnimEndListener animEndListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initPaints must run first, because the setters called by initAttrs write to the paints
        // and would throw on null.
        initPaints();
        initAttrs(attrs, defStyleAttr);
        // If setFailed ran before layout, initPaths and startLineAnim returned early on the zero
        // size; this listener replays them before the first frame, and removes itself first so it
        // runs only once.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                if (failedMode) {
                    initPaths();
                    startLineAnim();
                }
                return true;
            }
        });
    }

    /**
     * Converts through TextHelpers with the DIP unit; used for the 3 dip default stroke.
     */
    public static float dipToPx(Context context, float dip) {
        return TextHelpers.dipToPx(context, TypedValue.COMPLEX_UNIT_DIP, dip);
    }

    /**
     * Builds the two diagonal paths of the failure mark and does nothing while unmeasured.
     * Example: a 300 by 300 view gives size 295.5 and radius 59.1, so the lines span a 118.2 px
     * square centred on (150,150).
     */
    public final void initPaths() {
        if (getMeasuredHeight() == 0 || getMeasuredWidth() == 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Integer division, so an odd width of 301 gives centerX 150.
        centerX = width / 2;
        centerY = height / 2;

        float size = Math.min(width, height) - 4.5f;
        radius = size / 4f * 0.8f;

        Path line1Path = new Path();
        line1Path.moveTo(centerX - radius, centerY - radius);
        line1Path.lineTo(centerX + radius, centerY + radius);
        linePath1Measure = new PathMeasure(line1Path, false);
        // Reset so a repeated failure starts without the old lines, and so hasSecondPoint reports
        // false until the second animator moves this point.
        tailPoint1[0] = 0f;
        tailPoint1[1] = 0f;

        Path line2Path = new Path();
        line2Path.moveTo(centerX + radius, centerY - radius);
        line2Path.lineTo(centerX - radius, centerY + radius);
        linePath2Measure = new PathMeasure(line2Path, false);
        tailPoint2[0] = 0f;
        tailPoint2[1] = 0f;
    }

    private void updateLine1(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        linePath1Measure.getPosTan(value, tailPoint1, null);
        postInvalidateOnAnimation();
    }

    private void updateLine2(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        linePath2Measure.getPosTan(value, tailPoint2, null);
        postInvalidateOnAnimation();
    }

    public final boolean hasSecondPoint() {
        return tailPoint2[0] != 0 && tailPoint2[1] != 0;
    }

    /**
     * Clears only the drawing values and both modes, then redraws.
     */
    public void resetState() {
        rotateAngle = 0;
        chaseAngle = 0;
        chaseProgress = 0;
        failedMode = false;
        successMode = false;
        invalidate();
    }

    /**
     * The chase closes the ring while the line animation draws the mark; both start in the same
     * call.
     */
    public void startFailure() {
        successMode = false;
        failedMode = true;
        initPaths();
        startChase();
        startLineAnim();
    }

    public void startSuccess() {
        successMode = true;
        failedMode = false;
        startChase();
        startSuccessAnim();
    }

    /**
     * Reuses one animator; the started and running checks keep a second call from restarting it
     * mid-run.
     */
    public final void startChase() {
        if (chaseAnimator == null) {
            chaseAnimator = createChaseAnimator();
        }
        if (!chaseAnimator.isStarted() && !chaseAnimator.isRunning()) {
            chaseAnimator.start();
        }
    }

    /**
     * Builds a new animator on each call; it drives chaseProgress from 0 to 1 in 500 ms and calls
     * animEndListener when it ends.
     */
    public final void startSuccessAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f)
                .setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animEndListener != null) {
                    animEndListener.onEnd();
                }
            }
        });
        animator.addUpdateListener(animation -> updateSuccess(animation));
    }

    /**
     * Reads the path lengths, so initPaths must already have run on a measured view. Example:
     * radius 59.1 gives lines of about 167.2 px, each drawn over 250 ms, so the listener fires
     * after 500 ms.
     */
    public final void startLineAnim() {
        if (getMeasuredHeight() == 0 || getMeasuredWidth() == 0) {
            return;
        }
        ValueAnimator animator1 = ValueAnimator.ofFloat(0f, linePath1Measure.getLength())
                .setDuration(250);
        animator1.setInterpolator(new LinearInterpolator());
        animator1.addUpdateListener(animation -> updateLine1(animation));

        ValueAnimator animator2 = ValueAnimator.ofFloat(0f, linePath2Measure.getLength())
                .setDuration(250);
        animator2.setInterpolator(new LinearInterpolator());
        animator2.addUpdateListener(animation -> updateLine2(animation));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator2).after(animator1);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animEndListener != null) {
                    animEndListener.onEnd();
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Clearing both modes hides any success or failure mark; the isStarted guard keeps a running
     * rotation from restarting.
     */
    public void startIdle() {
        successMode = false;
        failedMode = false;
        if (idleAnimator == null) {
            idleAnimator = createIdleAnimator();
        }
        if (!idleAnimator.isStarted()) {
            idleAnimator.start();
        }
    }

    /**
     * Leaves the animator in place so startChase can run it again.
     */
    public final void stopChase() {
        if (chaseAnimator != null && chaseAnimator.isRunning()) {
            chaseAnimator.end();
            chaseAnimator.cancel();
        }
    }

    /**
     * Nulls the field so the next startIdle builds a fresh animator.
     */
    public void stopIdle() {
        if (idleAnimator != null && idleAnimator.isRunning()) {
            idleAnimator.end();
            idleAnimator.cancel();
            idleAnimator = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the idle animator is stopped here; it repeats forever, so it would otherwise keep
        // posting redraws.
        stopIdle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Base sweep of 270 plus chaseAngle; the start turns with rotateAngle. At rotateAngle 90
        // the arc starts at 180 degrees and sweeps 270.
        canvas.drawArc(arcRect, 90f + rotateAngle, 270f + chaseAngle, false, cyclePaint);
        if (successMode) {
            float progress = chaseProgress;
            if (progress > 0) {
                // In the first third only the first segment is drawn, its free end taken from
                // TextHelpers.lerp over the segment's points and progress; after that the first
                // segment is drawn whole and the second one grows.
                if (progress < (1f / 3f)) {
                    float x1 = chasePoints[0];
                    float x2 = chasePoints[2];
                    float tailX1 = TextHelpers.lerp(x2, x1, progress, x1);

                    float y1 = chasePoints[1];
                    float y2 = chasePoints[3];
                    float tailY1 = TextHelpers.lerp(y2, y1, progress, y1);
                    canvas.drawLine(chasePoints[0],
                            chasePoints[1],
                            tailX1,
                            tailY1,
                            correctPaint);
                } else {
                    float x1 = chasePoints[4];
                    float x2 = chasePoints[6];
                    float tailX2 = TextHelpers.lerp(x2, x1, progress, x1);

                    float y1 = chasePoints[5];
                    float y2 = chasePoints[7];
                    float tailY2 = TextHelpers.lerp(y2, y1, progress, y1);
                    canvas.drawLine(chasePoints[0],
                            chasePoints[1],
                            chasePoints[2],
                            chasePoints[3],
                            correctPaint);

                    canvas.drawLine(chasePoints[4],
                            chasePoints[5],
                            tailX2,
                            tailY2,
                            correctPaint);
                }
            }

        }
        if (failedMode) {
            // The first line always starts at the top-left corner of the mark square and ends at
            // the animated tail.
            canvas.drawLine(centerX - radius,
                    centerY - radius,
                    tailPoint1[0],
                    tailPoint1[1],
                    correctPaint);
            // Without this check the second line would run from the top-right corner to (0,0)
            // before animator2 starts.
            if (hasSecondPoint()) {
                canvas.drawLine(centerX + radius,
                        centerY - radius,
                        tailPoint2[0],
                        tailPoint2[1],
                        correctPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 300 px plus padding; resolveSize lets an EXACTLY or AT_MOST spec override that.
        int width = resolveSize(getPaddingRight() + getPaddingLeft() + 300, widthMeasureSpec);
        int height = resolveSize(getPaddingTop() + getPaddingBottom() + 300, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The stroke is centred on the oval, so a 9 px inset keeps strokes up to 18 px wide inside
        // the view.
        float paddingForArc = 9f;
        arcRect.set(paddingForArc,
                paddingForArc,
                width - paddingForArc,
                height - paddingForArc);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Scales by the larger side. Example: a 300 px side puts the first segment from (80.2,150)
        // to (129.4,199.2).
        float max = Math.max(w, h);
        chasePoints[0] = 0.26719576f * max;
        chasePoints[1] = 0.5f * max;
        chasePoints[2] = 0.43121693f * max;
        chasePoints[3] = 0.66402113f * max;
        chasePoints[4] = 0.39417988f * max;
        chasePoints[5] = 0.66137564f * max;
        chasePoints[6] = 0.73544973f * max;
        chasePoints[7] = 0.3227513f * max;
    }

    public void setCorrectColor(int correctColor) {
        correctPaint.setColor(correctColor);
        invalidate();
    }

    public void setCycleColor(int cycleColor) {
        cyclePaint.setColor(cycleColor);
        invalidate();
    }

    /**
     * The listener is set before the animation starts, so this run's end reaches it.
     */
    public void setFailed(AnimEndListener endListener) {
        setOnAnimEndListener(endListener);
        startFailure();
    }

    public void setOnAnimEndListener(AnimEndListener animEndListener) {
        this.animEndListener = animEndListener;
    }

    /**
     * Defaults are a 3 dip stroke and white for both colors; the TypedArray is recycled once all
     * three values are read.
     */
    public final void initAttrs(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.LoadingView,
                0,
                defStyleAttr);
        setStrokeWidth(typedArray.getDimensionPixelOffset(R.styleable.LoadingView_lv_stroke,
                (int) dipToPx(context, 3f)));
        setCycleColor(typedArray.getColor(R.styleable.LoadingView_lv_cycleColor, Color.WHITE));
        setCorrectColor(typedArray.getColor(R.styleable.LoadingView_lv_correctColor, Color.WHITE));
        typedArray.recycle();
    }

    public final void initPaints() {
        cyclePaint = new Paint();
        cyclePaint.setAntiAlias(true);
        cyclePaint.setStyle(Paint.Style.STROKE);
        correctPaint = new Paint();
        correctPaint.setAntiAlias(true);
        correctPaint.setStyle(Paint.Style.STROKE);
        arcRect = new RectF();
    }

    /**
     * One pass from 0 to 1 each second, restarting without end; updateIdle maps it to 0 to 360
     * degrees.
     */
    public final Animator createIdleAnimator() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener(animation -> updateIdle(animation));
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        return valueAnimator;
    }

    /**
     * Runs for 250 ms, and its end stops the idle rotation, so spinning stops once the ring has
     * closed.
     */
    public final Animator createChaseAnimator() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener(animation -> updateChase(animation));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                stopIdle();
            }
        });
        valueAnimator.setDuration(250);
        valueAnimator.setInterpolator(new LinearInterpolator());
        return valueAnimator;
    }

    private void updateChase(ValueAnimator animation) {
        // Maps 0 to 1 onto 0 to 90 degrees, which closes the 270 degree arc.
        chaseAngle = (float) animation.getAnimatedValue() * 90f;
        postInvalidateOnAnimation();
        Log.i("LoadingView", "chaseAnim anim");
    }

    private void updateSuccess(ValueAnimator animation) {
        chaseProgress = (float) animation.getAnimatedValue();
        postInvalidateOnAnimation();
    }

    private void updateIdle(ValueAnimator animation) {
        rotateAngle = (float) animation.getAnimatedValue() * 360f;
        postInvalidateOnAnimation();
    }

    /**
     * Any value other than GONE or INVISIBLE counts as shown and starts idle, which also clears
     * the success and failure modes.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            stopIdle();
            stopChase();
        } else {
            startIdle();
        }
        super.setVisibility(visibility);
    }

    public void setSuccess(AnimEndListener endListener) {
        setOnAnimEndListener(endListener);
        startSuccess();
    }

    /**
     * Both paints share one stroke width.
     */
    public void setStrokeWidth(float strokeWidth) {
        cyclePaint.setStrokeWidth(strokeWidth);
        correctPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * Called when the success or failure stroke animation ends.
     */
    public interface AnimEndListener {
        void onEnd();
    }
}
