/*
 * Draws a round progress indicator: a filled background disc, then either a plain outline circle
 * when progress is zero or a track circle with an arc from the top sized by progress over total,
 * and finally either centred lines of text or a centred bitmap. The constructor reads the XML
 * attributes into the public fields and builds the paints. onMeasure asks for a size from mRadius,
 * and onSizeChanged derives the radius, centre and rectangles that drawing uses. onDraw copies the
 * fields into the paints again on every frame, so the setters only change fields and call
 * invalidate.
 */
package com.normezo.snore.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.normezo.kwatchmanager.component.R;

/**
 * 圆形进度条，可以在圆形内部添加文字或图片
 */
public class CustomRoundProgressBar extends View {

    public Paint mBackgroundPaint = null;
    /**
     * Bounds of the filled background oval. It stays null until onSizeChanged assigns it, and
     * onDraw passes it straight to drawOval.
     */
    public RectF mBackgroundRect = null;
    //圆的颜色
    public int mBackgroundColor = 0;

    //实际绘制的圆半径
    public float mCircleRadius = 345;

    //内圆的颜色
    public int mStrockColor = 0x8ECD;
    //内圆画笔
    public Paint mStrokePaint = null;
    //内圆宽度，即画笔宽度
    public float mStrockWidth = 3;

    //半径
    public float mRadius = 345;

    //最大进度
    public int mTotal = 100;

    //当前进度
    public int mProgress = 0;
    //进度颜色
    public int mProgressColor = 0xFF000000;
    //进度宽度
    public float mProgressWidth = 0;
    //画笔
    public Paint mProgressPaint = null;
    //绘图所需的矩形区域
    public RectF mProgressRect = null;
    //需要绘制的弧度角，用于表示进度
    public float sweepAngle = 0;

    //进度条背景圆画笔
    public Paint mProgressBgPaint = null;
    //外部大圆的宽度
    public float mProgressBgWidth = 10;
    //进度条背景的颜色
    public int mProgressBgColor = 0x33ffffff;

    //圆的中心位置，中心X点
    public int mCenterX = 0;
    //圆的中心位置，中心Y点
    public int mCenterY = 0;

    //文字内容
    public String[] text;
    //文字颜色
    public int mTextColor = 0xFFBABABA;
    //文字大小
    public float mTextSize = 45;
    /**
     * Centre-aligned, so the x passed to drawText is the middle of each line, not its left edge.
     */
    public Paint mTextPaint = null;

    //中心图片资源id
    public int centerDrawableId = 0;
    /**
     * Default paint used only to draw centerBitmap.
     */
    public Paint bitmapPaint;
    //中心图片资源
    public Bitmap centerBitmap;

    public CustomRoundProgressBar(Context context, AttributeSet attrs){
        super(context, attrs);

        // Every read below falls back to the field's current value, so an attribute left out of
        // the XML keeps the initializer default.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CustomRoundProgressBar, 0, 0);
        mBackgroundColor = a.getColor(R.styleable.CustomRoundProgressBar_RoundProgressBarBackgroundColor, mBackgroundColor);

        mStrockColor = a.getColor(R.styleable.CustomRoundProgressBar_RoundProgressBarStrockColor, mStrockColor);

        mProgress = a.getInt(R.styleable.CustomRoundProgressBar_RoundProgressBarProgress, mProgress);
        mProgressColor = a.getColor(R.styleable.CustomRoundProgressBar_RoundProgressBarProgressColor, mProgressColor);
        mProgressWidth = a.getDimension(R.styleable.CustomRoundProgressBar_RoundProgressBarProgressWidth, mProgressWidth);
        mTotal = a.getInt(R.styleable.CustomRoundProgressBar_RoundProgressBarTotal, mTotal);

        mStrockWidth = a.getDimension(R.styleable.CustomRoundProgressBar_RoundProgressBarStrockWidth, mStrockWidth);

        mRadius = a.getDimension(R.styleable.CustomRoundProgressBar_RoundProgressBarRadius, mRadius);

        // A single string attribute becomes several lines by splitting on newline characters; with
        // no attribute the text array stays null and the bitmap branch of onDraw can be used
        // instead.
        String text = a.getString(R.styleable.CustomRoundProgressBar_RoundProgressBarText);
        mTextSize = a.getDimension(R.styleable.CustomRoundProgressBar_RoundProgressBarTextSize, mTextSize);
        mTextColor = a.getColor(R.styleable.CustomRoundProgressBar_RoundProgressBarTextColor, mTextColor);

        if(text != null){
            this.text = text.split("\n");
        }

        //大圆的颜色
        mProgressBgColor = a.getColor(R.styleable.CustomRoundProgressBar_RoundProgressBarProgressBgColor, mProgressBgColor);
        mProgressBgWidth = a.getDimension(R.styleable.CustomRoundProgressBar_RoundProgressBarProgressBgWidth, mProgressBgWidth);

        centerDrawableId = a.getResourceId(R.styleable.CustomRoundProgressBar_RoundProgressBarCenterDrawable, centerDrawableId);
        if(centerDrawableId != 0){
            // Decoded once here. Nothing is decoded when the attribute is absent, because
            // getResourceId then returns the default of 0.
            centerBitmap = BitmapFactory.decodeResource(getResources(), centerDrawableId);
        }

        // The TypedArray is returned to its pool only after every attribute has been read; reading
        // from it after recycle is not allowed.
        a.recycle();

        // Order matters: updatePaints sets colours and widths on the Paint objects, so they must
        // be created first.
        initPaints();
        updatePaints();
    }

    /**
     * Creates each Paint once with the settings that never change (style, anti-aliasing, text
     * alignment); colours and widths are left to updatePaints.
     */
    public final void initPaints(){
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setStyle(Paint.Style.FILL);

        //内圆画笔
        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);

        //进度画笔
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.STROKE);

        //文字画笔
        mTextPaint = new Paint();
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        //外部大圆画笔
        mProgressBgPaint = new Paint();
        mProgressBgPaint.setAntiAlias(true);
        mProgressBgPaint.setStyle(Paint.Style.STROKE);

        bitmapPaint = new Paint();

    }

    /**
     * Copies the current field values into the paints and recomputes sweepAngle. Because onDraw
     * calls it, a setter only needs to change a field and invalidate.
     */
    public final void updatePaints(){
        //设置内圆样式
        mBackgroundPaint.setColor(mBackgroundColor);

        //内圆的样式
        mStrokePaint.setColor(mStrockColor);
        mStrokePaint.setStrokeWidth(mStrockWidth);

        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStrokeWidth(mProgressWidth);


        //设置文字的属性[颜色和大小]
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);

        // Fraction of the total turned into degrees, for example progress 25 of total 100 gives 25
        // / 100 * 360 = 90. The 1.0f keeps integer division from truncating. A total of 0 gives an
        // infinite or NaN float rather than an exception.
        sweepAngle = mProgress * 1.0f / mTotal * 360;

        //进度条背景圆
        mProgressBgPaint.setStrokeWidth(mProgressBgWidth);
        mProgressBgPaint.setColor(mProgressBgColor);
    }

    /**
     * 绘制的形状：
     *      如果progress为0，则绘制内圆
     *      如果progress不为0，则绘制背景圆和进度弧
     */
    @Override
    public void onDraw(Canvas canvas){

        // Refreshes the paints from the fields before drawing, so changes made through the setters
        // appear on this frame.
        updatePaints();

        //画背景圆
        canvas.drawOval(mBackgroundRect, mBackgroundPaint);

        // Progress of exactly 0 draws only the thin outline circle; any other value, negative
        // included, draws the track circle and the arc.
        if(mProgress == 0){
            //先画内圆
            canvas.drawCircle(mCenterX, mCenterY, mCircleRadius, mStrokePaint);

        } else {
            //画进度条背景圆
            canvas.drawCircle(mCenterX, mCenterY, mCircleRadius, mProgressBgPaint);

            //进度弧，从顶部开始
            canvas.drawArc(mProgressRect, -90, sweepAngle, false, mProgressPaint);
        }

        // Non-empty text always wins over the bitmap; the bitmap is drawn only when there is no
        // text.
        if (text != null && text.length > 0) {
            //多行文字整体在圆心处垂直居中
            float offset = mCenterY - ((mTextPaint.descent() + mTextPaint.ascent()) / 2)
                    - ((text.length - 1) * (mTextPaint.descent() - mTextPaint.ascent()) / 2);
            for (String s : text) {
                // Null entries are skipped without advancing the offset, so they take no vertical
                // space.
                if (s != null) {
                    canvas.drawText(s, mCenterX, offset, mTextPaint);
                    offset +=(mTextPaint.descent() - mTextPaint.ascent());
                }
            }
        } else if(this.centerBitmap != null){
            // Centred in the full view size, padding ignored, matching how mCenterX and mCenterY
            // are taken.
            int width = (getWidth() - this.centerBitmap.getWidth()) / 2;
            int height = (getHeight() - this.centerBitmap.getHeight()) / 2;

            canvas.drawBitmap(centerBitmap, width, height, bitmapPaint);
        }
    }

    /**
     * The wanted side is the diameter from mRadius plus the wider of the progress and outline
     * strokes, so half of each stroke sits outside the circle. For example, mRadius 345 with
     * widths 0 and 3 gives 693, plus padding. resolveSize then gives way to an exact or at-most
     * spec from the parent.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = Math.max(mProgressWidth, mStrockWidth);
        int measureWidth = (int) (mRadius * 2 + maxWidth);
        int xmlMeasureWidth = measureWidth + getPaddingLeft() + getPaddingRight();
        int measureWidthResolve = View.resolveSize(xmlMeasureWidth, widthMeasureSpec);

        int xmlMeasureHeight = measureWidth + getPaddingTop() + getPaddingBottom();
        int measureHeightResolve = View.resolveSize(xmlMeasureHeight, heightMeasureSpec);

        setMeasuredDimension(measureWidthResolve, measureHeightResolve);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Content area after padding; the circle must fit inside it with room for the wider
        // stroke.
        float w1 = w - getPaddingLeft() - getPaddingRight();
        float h1 = h - getPaddingTop() - getPaddingBottom();

        float maxWidth = Math.max(mProgressWidth, mStrockWidth);
        // The smaller side decides, so the circle fits a non-square view. For example, a 700 by
        // 500 view with no padding and maxWidth 3 gives min(348.5, 248.5) = 248.5.
        mCircleRadius = Math.min((w1 - maxWidth) / 2.0f, (h1 - maxWidth) / 2.0f);

        // The centre comes from the full size, not the padded area, so unequal padding on opposite
        // sides does not move it.
        mCenterX = w / 2;
        mCenterY = h / 2;

        //背景圆和进度弧所在的矩形
        mBackgroundRect = new RectF(mCenterX - mCircleRadius, mCenterY - mCircleRadius,
                mCenterX + mCircleRadius, mCenterY + mCircleRadius);

        // Same square as the background oval, so the arc follows the track circle drawn with
        // mCircleRadius.
        mProgressRect = new RectF(mCenterX - mCircleRadius, mCenterY - mCircleRadius,
                mCenterX + mCircleRadius, mCenterY + mCircleRadius);
    }

    /**
     * Only forwards to View; the override keeps a performClick defined on this class.
     */
    @Override
    public boolean performClick(){
        return super.performClick();
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public int getProgress() {
        return mProgress;
    }

    public int getProgressBackgroundColor() {
        return mProgressBgColor;
    }

    public float getProgressBackgroundWidth() {
        return mProgressBgWidth;
    }

    public int getProgressColor() {
        return mProgressColor;
    }

    public float getProgressWidth() {
        return mProgressWidth;
    }

    public int getStrockColor() {
        return mStrockColor;
    }

    public float getStrockWidth() {
        return mStrockWidth;
    }

    public int getTotal() {
        return mTotal;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        invalidate();
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    public void setProgressBackgroundColor(int progressBackgroundColor) {
        this.mProgressBgColor = progressBackgroundColor;
        invalidate();
    }

    public void setProgressBackgroundWidth(float progressBackgroundWidth) {
        this.mProgressBgWidth = progressBackgroundWidth;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.mProgressColor = progressColor;
        invalidate();
    }

    public void setProgressWidth(float progressWidth) {
        this.mProgressWidth = progressWidth;
        invalidate();
    }

    public void setStrockColor(int strockColor) {
        this.mStrockColor = strockColor;
        invalidate();
    }

    public void setStrockWidth(float strockWidth) {
        this.mStrockWidth = strockWidth;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
        invalidate();
    }

    /**
     * Unlike the other setters it does not call invalidate, so the new total shows up on the next
     * redraw caused by something else.
     */
    public void setTotal(int total) {
        this.mTotal = total;
    }

    /**
     * Decodes the resource each time it is called with a non-zero id. Passing 0 leaves any bitmap
     * decoded earlier in place.
     */
    public void setCenterDrawableId(@DrawableRes int drawableId){
        this.centerDrawableId = drawableId;
        if(this.centerDrawableId != 0){
            this.centerBitmap = BitmapFactory.decodeResource(getResources(), drawableId);
        }
        invalidate();
    }

}
