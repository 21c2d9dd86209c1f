/*
 * Draws a one-day heart-rate chart: a curve of samples across the plot width, coloured by a
 * stepped vertical gradient whose bands come from three thresholds. It can also draw per-sample
 * intensity bars, a baseline, time labels along the bottom and intensity labels at the right.
 * setData stores the samples, thresholds and range and requests a redraw, and onSizeChanged
 * derives the plot area and step width that every draw method reads. onDraw runs drawCurve, which
 * draws the bars first, and then drawAxes, so axis text lands on top. The paints and two scratch
 * Points are shared across draw methods, so colour and alignment set in one carry into the next.
 */
package com.normezo.pai.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.component.R;

import unnamed.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FloatSumEntry;

/**
 * PAI 天心率图表：
 *   纵 轴-- 心率
 *   横 轴-- 时间（以天为单位）
 */
public final class PaiDayHeartRateView extends View {
   /**
    * Curve colours in band order from top to bottom: above the high threshold, middle band, low
    * band, below the low threshold; drawCurve turns each into a two-stop band of the gradient.
    */
   public int[] mLineColors;
   /**
    * Bar colours in the same band order. drawSegments uses index 2 from the low threshold up,
    * index 1 from the middle threshold and index 0 above the high one.
    */
   public int[] mRectColors;
   /**
    * Scratch points reused by drawSegments and drawCurve for the ends of each line; coordinates
    * are truncated to whole pixels.
    */
   public Point mPoint;
   public Point mNextPoint;
   public int[] mGradientColors;
   public int[] mFillColors;
   public float[] mGradientPositions;
   /**
    * When equal to styleEnabled this turns on the time labels, the intensity bars and the curve
    * segments; ordinateStyle does the same for the intensity labels.
    */
   public int abscissaStyle;
   public int ordinateStyle;
   public Context mContext;
   /**
    * Looked up with get(i) by key, so keys are the sample positions 0, 1, 2 and so on; a missing
    * key yields null, which getClampedValue treats as 0.
    */
   public SparseArray<FloatSumEntry> hrData;
   public int mMinHr;
   public int mIntervalHr;
   public float mWidth;
   public float mHeight;
   public float mPlotHeight;
   public float mPlotWidth;
   public float mStepWidth;
   public Paint mFontPaint;
   public Paint mXPaint;
   public Paint mLinePaint;
   public Paint mShaderPaint;
   public Paint mDottedLinePaint;
   public PathEffect mDashEffect;
   /**
    * Three heart rates read by index 0 to 2, and the band checks expect them in ascending order.
    * While this is null, drawSegments and drawAxes return at once and drawCurve skips its body.
    */
   public int[] mThresholds;
   /**
    * drawXLabels spaces these as if each were as wide as the first one.
    */
   public final String[] mXLabels = {"00:00", "06:00", "12:00", "18:00", "23:59"};
   public final int styleEnabled;
   public final int minutesPerDay;
   public final int paddingBottom;
   public final int paddingRight;
   public final double lineWidthDp;
   public int mMaxHr;
   public final String[] mIntensityLabels;

   /**
    * Bits in mask pick defaults: bit 2 replaces attrs with null and bit 4 replaces defStyleAttr
    * with 0. The one- and two-argument constructors pass 6 and 4.
    */
   public PaiDayHeartRateView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   /** First value of the entry, capped at mMaxHr; 0 when there is no value. */
   public final float getClampedValue(FloatSumEntry entry) {
      Float value;
      if (entry != null && entry.values != null) {
         value = entry.values[0];
      } else {
         value = null;
      }

      if (value == null) {
         return 0.0F;
      }
      float maxHr = this.mMaxHr;
      // Only the upper end is capped; a negative value is returned unchanged.
      return value > maxHr ? maxHr : value;
   }

   public final float toRatio(float hr) {
      return this.hrToRatio(hr);
   }

   /**
    * Writes the three band names, each centred vertically on its band, with dashed separators at
    * the middle and high thresholds. drawAxes sets mFontPaint to right alignment before calling
    * this. The x of mPlotWidth plus the middle label's width is therefore each label's right edge,
    * which puts the text in the right padding.
    */
   public final void drawIntensityLabels(Canvas canvas) {
      this.mFontPaint.setColor(ContextCompat.getColor(this.mContext, R.color.blue_f6));
      this.mFontPaint.setTextSize(AppUtils.spToPx(this.mContext, 10.0F));
      // the width of the middle label positions all three labels
      String str = this.mIntensityLabels[1];
      int lowLabelWidth;
      if (str.length() == 0) {
         lowLabelWidth = 0;
      } else {
         Rect rect = new Rect();
         this.mFontPaint.getTextBounds(str, 0, str.length(), rect);
         lowLabelWidth = rect.width();
      }

      float lowLabelX = this.mPlotWidth + (float)lowLabelWidth;
      // The baseline is the band's midpoint plus 4 dp. With mMinHr 60, mIntervalHr 150 and
      // thresholds 90 and 120, the midpoint 105 gives a ratio of 1 - 45/150 = 0.7.
      float lowLabelY = this.hrToRatio((float)(this.mThresholds[0] + this.mThresholds[1]) / 2.0F) * this.mPlotHeight + AppUtils.dipToPixelsFromView(this, 4.0F);
      canvas.drawText(this.mIntensityLabels[0], lowLabelX, lowLabelY, this.mFontPaint);
      // Each separator takes the dotted-line colour set just before its drawDottedLine call.
      this.mDottedLinePaint.setColor(ContextCompat.getColor(this.mContext, R.color.gray_fd));
      this.mFontPaint.setColor(ContextCompat.getColor(this.mContext, R.color.violet_fd));
      this.drawDottedLine(canvas, 0.0F, this.hrToRatio(this.mThresholds[1]) * this.mPlotHeight, this.mPlotWidth, this.hrToRatio(this.mThresholds[1]) * this.mPlotHeight);
      this.mFontPaint.setTextSize(AppUtils.spToPx(this.mContext, 10.0F));
      lowLabelX = this.mPlotWidth + (float)lowLabelWidth;
      lowLabelY = this.hrToRatio((float)(this.mThresholds[1] + this.mThresholds[2]) / 2.0F) * this.mPlotHeight + AppUtils.dipToPixelsFromView(this, 4.0F);
      canvas.drawText(this.mIntensityLabels[1], lowLabelX, lowLabelY, this.mFontPaint);
      this.mDottedLinePaint.setColor(ContextCompat.getColor(this.mContext, R.color.gray_f0));
      this.mFontPaint.setColor(ContextCompat.getColor(this.mContext, R.color.red_fd));
      this.drawDottedLine(canvas, 0.0F, this.hrToRatio(this.mThresholds[2]) * this.mPlotHeight, this.mPlotWidth, this.hrToRatio(this.mThresholds[2]) * this.mPlotHeight);
      lowLabelX = this.mPlotWidth + (float)lowLabelWidth;
      // The top band runs from the high threshold up to mMaxHr.
      lowLabelY = this.hrToRatio((float)(this.mThresholds[2] + this.mMaxHr) / 2.0F) * this.mPlotHeight + AppUtils.dipToPixelsFromView(this, 4.0F);
      canvas.drawText(this.mIntensityLabels[2], lowLabelX, lowLabelY, this.mFontPaint);
   }

   /** Draws the vertical intensity bars below the curve, one per sample. */
   public final void drawSegments(Canvas canvas) {
      SparseArray<FloatSumEntry> data = this.hrData;
      if (data != null && data.size() != 0) {
         if (this.mThresholds == null) {
            return;
         }

         // Only positions 0 to size-2 are visited, matching drawCurve, which pairs each sample
         // with the next; the last sample gets no bar.
         int last = this.hrData.size() - 1;
         int i = 0;
         while (i < last) {
            int xLabelWidth = AppUtils.textWidth(this.mXLabels[0], this.mFontPaint);
            // Samples spread over mPlotWidth minus one label width, starting half a label in, so
            // sample 0 lines up with the centre of the first time label. With mPlotWidth 900 and a
            // 60 px label, unit is 840/288, about 2.92 px.
            float unit = (this.mPlotWidth - (float)xLabelWidth) / (float)this.minutesPerDay;
            int step = xLabelWidth / 2;
            if (this.getClampedValue(this.hrData.get(i)) >= 0) {
               float value = this.getClampedValue(this.hrData.get(i));
               int[] thresholds = this.mThresholds;
               // Values under the low threshold get no bar.
               if (!(value < thresholds[0])) {
                  int x = (int)((float)i * unit + (float)step);
                  // Each branch paints from the low threshold upward, and later strokes cover
                  // earlier ones. The green stroke from the low threshold goes first and the
                  // higher colours overwrite its upper part; reversing the order would hide them.
                  if (value < thresholds[1]) {
                     this.mShaderPaint.setColor(this.mRectColors[2]);
                     this.mPoint.set(x, (int)(this.hrToRatio(this.mThresholds[0]) * this.mPlotHeight));
                     this.mNextPoint.set(x, (int)(this.toRatio(value) * this.mPlotHeight));
                     canvas.drawLine(this.mPoint.x, this.mPoint.y, this.mNextPoint.x, this.mNextPoint.y, this.mShaderPaint);
                  } else if (value < thresholds[2]) {
                     this.mShaderPaint.setColor(this.mRectColors[2]);
                     this.mPoint.set(x, (int)(this.hrToRatio(this.mThresholds[0]) * this.mPlotHeight));
                     this.mNextPoint.set(x, (int)(this.toRatio(value) * this.mPlotHeight));
                     canvas.drawLine(this.mPoint.x, this.mPoint.y, this.mNextPoint.x, this.mNextPoint.y, this.mShaderPaint);
                     this.mShaderPaint.setColor(this.mRectColors[1]);
                     this.mPoint.set(x, (int)(this.hrToRatio(this.mThresholds[1]) * this.mPlotHeight));
                     this.mNextPoint.set(x, (int)(this.toRatio(value) * this.mPlotHeight));
                     canvas.drawLine(this.mPoint.x, this.mPoint.y, this.mNextPoint.x, this.mNextPoint.y, this.mShaderPaint);
                  } else {
                     this.mShaderPaint.setColor(this.mRectColors[2]);
                     this.mPoint.set(x, (int)(this.hrToRatio(this.mThresholds[0]) * this.mPlotHeight));
                     this.mNextPoint.set(x, (int)(this.toRatio(value) * this.mPlotHeight));
                     canvas.drawLine(this.mPoint.x, this.mPoint.y, this.mNextPoint.x, this.mNextPoint.y, this.mShaderPaint);
                     this.mShaderPaint.setColor(this.mRectColors[1]);
                     this.mPoint.set(x, (int)(this.hrToRatio(this.mThresholds[1]) * this.mPlotHeight));
                     this.mNextPoint.set(x, (int)(this.hrToRatio(this.mThresholds[2]) * this.mPlotHeight));
                     canvas.drawLine(this.mPoint.x, this.mPoint.y, this.mNextPoint.x, this.mNextPoint.y, this.mShaderPaint);
                     this.mShaderPaint.setColor(this.mRectColors[0]);
                     this.mPoint.set(x, (int)(this.toRatio(value) * this.mPlotHeight));
                     this.mNextPoint.set(x, (int)(this.hrToRatio(this.mThresholds[2]) * this.mPlotHeight));
                     canvas.drawLine(this.mPoint.x, this.mPoint.y, this.mNextPoint.x, this.mNextPoint.y, this.mShaderPaint);
                  }
               }
            }

            i++;
         }
      }
   }

   public final void drawCurve(Canvas canvas) {
      SparseArray<FloatSumEntry> data = this.hrData;
      if (data != null && data.size() != 0) {
         int[] thresholds = this.mThresholds;
         if (thresholds != null) {
            // Stops listed from top to bottom. Higher rates give smaller ratios, so the high
            // threshold comes first: with mMinHr 60, mIntervalHr 150 and thresholds 90, 120, 150
            // the stops are 0.4, 0.6, 0.8 and 1.
            float[] stops = {this.hrToRatio(thresholds[2]), this.hrToRatio(thresholds[1]), this.hrToRatio(thresholds[0]), 1.0F};
            this.mGradientPositions = new float[8];
            this.mGradientColors = new int[this.mLineColors.length * 2];
            this.mFillColors = new int[this.mLineColors.length * 2];
            // every colour covers one band [start, end] of the gradient
            int index = 0;
            // Each band puts its colour at both its start and its end, so the colour changes in
            // hard steps at each threshold. For the example above the positions become 0, 0.4,
            // 0.4, 0.6, 0.6, 0.8, 0.8, 1; the 8 slots assume four line colours.
            for (int band = 0; band < 4; band++) {
               int[] gradientColors = this.mGradientColors;
               if (gradientColors != null) {
                  gradientColors[index] = this.mLineColors[band];
                  gradientColors[index + 1] = this.mLineColors[band];
               }

               int[] fill = this.mFillColors;
               if (fill != null) {
                  fill[index] = this.mRectColors[band];
                  fill[index + 1] = this.mRectColors[band];
               }

               float[] positions = this.mGradientPositions;
               if (positions != null) {
                  if (band == 0) {
                     positions[index] = 0.0F;
                     positions[index + 1] = stops[band];
                  } else {
                     positions[index] = stops[band - 1];
                     positions[index + 1] = stops[band];
                  }
               }

               index += 2;
            }

            // Bars are drawn before the curve so the curve lies on top of them.
            if (this.abscissaStyle == this.styleEnabled) {
               this.drawSegments(canvas);
            }

            // The shader spans 0 to mPlotHeight vertically, so a segment's colour follows its
            // height, not its sample position; CLAMP keeps the end colours outside that span.
            this.mLinePaint.setShader(new LinearGradient(0.0F, 0.0F, 0.0F, this.mPlotHeight, this.mGradientColors, this.mGradientPositions, Shader.TileMode.CLAMP));
            SparseArray<FloatSumEntry> entries = this.hrData;
            if (entries != null) {
               int last = entries.size() - 1;
               int i = 0;
               while (i < last) {
                  float unit = this.mStepWidth;
                  int leftAlign;
                  // When abscissaStyle is enabled the spacing and inset match drawSegments;
                  // otherwise they fall back to mStepWidth with no inset.
                  if (this.abscissaStyle == this.styleEnabled) {
                     int xLabelWidth = AppUtils.textWidth(this.mXLabels[0], this.mFontPaint);
                     unit = (this.mPlotWidth - (float)xLabelWidth) / (float)this.minutesPerDay;
                     leftAlign = xLabelWidth / 2;
                  } else {
                     leftAlign = 0;
                  }

                  int currentX = (int)((float)i * unit + (float)leftAlign);
                  this.mPoint.set(currentX, (int)(this.getClampedRatio(entries.get(i)) * this.mPlotHeight));
                  int next = i + 1;
                  int nextX = (int)((float)next * unit + (float)leftAlign);
                  this.mNextPoint.set(nextX, (int)(this.getClampedRatio(entries.get(next)) * this.mPlotHeight));
                  // A pair is drawn only when abscissaStyle is enabled and at least one of its two
                  // values is nonzero. Stretches where both samples are 0 or missing leave a gap
                  // in the curve.
                  if ((this.getClampedValue(entries.get(i)) != 0.0F || this.getClampedValue(entries.get(next)) != 0.0F) && this.abscissaStyle == this.styleEnabled) {
                     int lowThreshold = this.mThresholds[0];
                     float threshold = lowThreshold;
                     float current = this.getClampedValue(entries.get(i));
                     // There are three cases around the low threshold. Both ends at or above it
                     // draw the whole segment; one end below moves that end to the threshold's
                     // height at its own x. Both ends below draw nothing.
                     if (current >= threshold && this.getClampedValue(entries.get(next)) >= threshold) {
                        canvas.drawLine(this.mPoint.x, this.mPoint.y, this.mNextPoint.x, this.mNextPoint.y, this.mLinePaint);
                     } else if (this.getClampedValue(entries.get(i)) >= threshold && this.getClampedValue(entries.get(next)) < threshold) {
                        // cut the segment off at the lowest threshold
                        this.mNextPoint.set(nextX, (int)(this.hrToRatio(lowThreshold) * this.mPlotHeight));
                        canvas.drawLine(this.mPoint.x, this.mPoint.y, this.mNextPoint.x, this.mNextPoint.y, this.mLinePaint);
                     } else if (this.getClampedValue(entries.get(i)) < threshold && this.getClampedValue(entries.get(next)) >= threshold) {
                        // The start is lifted to the low threshold's height so the segment rises
                        // from that line.
                        this.mPoint.set(currentX, (int)(this.hrToRatio(lowThreshold) * this.mPlotHeight));
                        canvas.drawLine(this.mPoint.x, this.mPoint.y, this.mNextPoint.x, this.mNextPoint.y, this.mLinePaint);
                     }
                  }

                  i = next;
               }
            }
         }
      }
   }

   public final int getMIntervalHr() {
      return this.mIntervalHr;
   }

   public final int getMMaxHr() {
      return this.mMaxHr;
   }

   public final int getMMinHr() {
      return this.mMinHr;
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The axes come after the curve so the baseline and labels are drawn over it.
      this.drawCurve(canvas);
      this.drawAxes(canvas);
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int heightSize = MeasureSpec.getSize(heightMeasureSpec);
      // A WRAP_CONTENT side falls back to 400 px. When neither side wraps, the
      // size from super.onMeasure stands.
      if (this.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && this.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
         this.setMeasuredDimension(400, 400);
      } else if (this.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
         this.setMeasuredDimension(400, heightSize);
      } else if (this.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
         this.setMeasuredDimension(widthSize, 400);
      }

   }

   @Override
   public void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      // The plot area leaves out the bottom and right paddings, 15 and 35 passed through
      // AppUtils.dipToPixelsFromView, where the time and intensity labels go. mPlotHeight also
      // serves as the baseline's y.
      this.mWidth = (float)this.getMeasuredWidth();
      this.mHeight = (float)this.getMeasuredHeight();
      this.mPlotHeight = this.mHeight - AppUtils.dipToPixelsFromView(this, (float)this.paddingBottom);
      this.mPlotWidth = this.mWidth - AppUtils.dipToPixelsFromView(this, (float)this.paddingRight);
      this.mStepWidth = this.mPlotWidth / (float)this.minutesPerDay;
   }

   /**
    * hrToRatio divides by this value, and none of these setters checks it against mMaxHr and
    * mMinHr.
    */
   public final void setMIntervalHr(int intervalHr) {
      this.mIntervalHr = intervalHr;
   }

   /**
    * Changes only mMaxHr. mIntervalHr stays as it was and no redraw is requested; setData updates
    * all three and invalidates.
    */
   public final void setMMaxHr(int maxHr) {
      this.mMaxHr = maxHr;
   }

   public final void setMMinHr(int minHr) {
      this.mMinHr = minHr;
   }

   public PaiDayHeartRateView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.styleEnabled = 1;
      this.minutesPerDay = 288;
      this.paddingBottom = 15;
      this.paddingRight = 35;
      this.lineWidthDp = 1.25;
      // This value is replaced in init by the maxhr attribute, whose default is also 210.
      this.mMaxHr = 210;
      this.mIntensityLabels = new String[]{"低强度", "中强度", "高强度"};
      // Clears the will-not-draw flag so onDraw runs for this view.
      this.setWillNotDraw(false);
      this.init(context, attrs, defStyleAttr);
   }

   public final float getClampedRatio(FloatSumEntry entry) {
      return this.hrToRatio(this.getClampedValue(entry));
   }

   /**
    * Spaces the five labels as if each were w wide, where w is the width of "00:00": the gap is
    * (mPlotWidth - 5w)/4 and label i starts at i times (gap + w). With mPlotWidth 900 and w 60,
    * the gap is 150 and the third label starts at 420.
    */
   public final void drawXLabels(Canvas canvas) {
      int length = this.mXLabels.length;
      for (int i = 0; i < length; i++) {
         int xLabelWidth = AppUtils.textWidth(this.mXLabels[0], this.mXPaint);
         float xPosition = (this.mPlotWidth - xLabelWidth * 5) / 4 * i + xLabelWidth * i;
         float bottomGap = AppUtils.dipToPixelsFromView(this, 2.0F);
         switch (i) {
         case 0:
            // The first label is pinned to x 0 and the last is right-aligned to mPlotWidth. All
            // sit 2 dp above the bottom edge, inside the bottom padding.
            canvas.drawText(this.mXLabels[0], 0.0F, this.mHeight - bottomGap, this.mXPaint);
            break;
         case 1:
            canvas.drawText(this.mXLabels[1], xPosition, this.mHeight - bottomGap, this.mXPaint);
            break;
         case 2:
            canvas.drawText(this.mXLabels[2], xPosition, this.mHeight - bottomGap, this.mXPaint);
            break;
         case 3:
            canvas.drawText(this.mXLabels[3], xPosition, this.mHeight - bottomGap, this.mXPaint);
            break;
         case 4:
            String lastLabel = this.mXLabels[4];
            float rightLabelX = this.mPlotWidth - AppUtils.textWidth(lastLabel, this.mFontPaint);
            canvas.drawText(lastLabel, rightLabelX, this.mHeight - bottomGap, this.mXPaint);
            break;
         }
      }

   }

   /**
    * Builds all paints and both colour palettes, then reads the styled attributes. mLinePaint's
    * black colour is overridden by the gradient shader that drawCurve sets on it.
    */
   public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
      this.mContext = context;
      this.mPoint = new Point();
      this.mNextPoint = new Point();
      this.mLinePaint = new Paint();
      this.mLinePaint.setColor(ContextCompat.getColor(this.mContext, android.R.color.black));
      this.mLinePaint.setStrokeWidth(AppUtils.dipToPixelsFromView(this, (float)this.lineWidthDp));
      this.mLinePaint.setAntiAlias(true);
      this.mLinePaint.setStrokeCap(Paint.Cap.ROUND);
      this.mShaderPaint = new Paint();
      this.mShaderPaint.setStrokeWidth(AppUtils.dipToPixels(2, this.mContext));
      this.mShaderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.mShaderPaint.setAntiAlias(true);
      this.mFontPaint = new Paint();
      this.mFontPaint.setStrokeWidth(AppUtils.dipToPixelsFromView(this, 1.0F));
      this.mFontPaint.setColor(ContextCompat.getColor(this.mContext, R.color.pai_black_40_percent));
      this.mFontPaint.setTextSize(AppUtils.spToPx(this.mContext, 12.0F));
      this.mFontPaint.setAntiAlias(true);
      Paint localPaint1 = new Paint();
      localPaint1.setStrokeWidth(AppUtils.dipToPixels(2, this.mContext));
      localPaint1.setColor(ContextCompat.getColor(this.mContext, R.color.pai_holly_text_normal));
      localPaint1.setTextSize(AppUtils.spToPx(this.mContext, 11.0F));
      localPaint1.setAntiAlias(true);
      this.mXPaint = localPaint1;
      this.mDottedLinePaint = new Paint();
      this.mDottedLinePaint.setAntiAlias(true);
      this.mDottedLinePaint.setStyle(Paint.Style.STROKE);
      this.mDottedLinePaint.setColor(ContextCompat.getColor(this.mContext, R.color.gray_de));
      this.mDottedLinePaint.setStrokeWidth(2.0F);
      // Dashes and gaps of 2 dp each, starting with a dash.
      this.mDashEffect = new DashPathEffect(new float[]{AppUtils.dipToPixelsFromView(this, 2.0F), AppUtils.dipToPixelsFromView(this, 2.0F)}, 0.0F);
      this.mDottedLinePaint.setPathEffect(this.mDashEffect);
      int[] lineColors = new int[4];
      lineColors[0] = ContextCompat.getColor(this.mContext, R.color.red_f5d);
      lineColors[1] = ContextCompat.getColor(this.mContext, R.color.violet_c5);
      lineColors[2] = ContextCompat.getColor(this.mContext, R.color.green_af);
      lineColors[3] = ContextCompat.getColor(this.mContext, R.color.gray_e1);
      this.mLineColors = lineColors;
      int[] rectColors = new int[4];
      rectColors[0] = ContextCompat.getColor(this.mContext, R.color.red_f1);
      rectColors[1] = ContextCompat.getColor(this.mContext, R.color.violet_fc);
      rectColors[2] = ContextCompat.getColor(this.mContext, R.color.green_ff);
      rectColors[3] = ContextCompat.getColor(this.mContext, R.color.gray_fa);
      this.mRectColors = rectColors;
      // Unset attributes keep their defaults: both styles 0 (off), maxhr 210 and minhr 0, which
      // gives an interval of 210. recycle must come after the last read.
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.pai_day_heartrate);
      this.abscissaStyle = array.getInt(R.styleable.pai_day_heartrate_abscissa_style, 0);
      this.ordinateStyle = array.getInt(R.styleable.pai_day_heartrate_ordinate_style, 0);
      this.mMaxHr = array.getInt(R.styleable.pai_day_heartrate_maxhr, 210);
      this.mMinHr = array.getInt(R.styleable.pai_day_heartrate_minhr, 0);
      this.mIntervalHr = this.mMaxHr - this.mMinHr;
      array.recycle();
   }

   /**
    * Bit 4 of mask replaces minHr with the first threshold, and bit 8 replaces maxHr with 1.8
    * times it, truncated. A first threshold of 100 gives the range 100 to 180.
    */
   public static void setData$default(PaiDayHeartRateView view, SparseArray data, int[] hrTagValue, int minHr, int maxHr, int mask, Object marker) {
      view.setData(data, hrTagValue, (mask & 4) != 0 ? hrTagValue[0] : minHr, (mask & 8) != 0 ? (int)(hrTagValue[0] * 1.8) : maxHr);
   }

   public final void setData(SparseArray<FloatSumEntry> data, int[] hrTagValue, int minHr, int maxHr) {
      // The array is kept by reference, so later changes to it appear on the next draw.
      this.hrData = data;
      // drawCurve rebuilds these arrays on the next draw.
      this.mGradientColors = null;
      this.mFillColors = null;
      this.mGradientPositions = null;
      this.mThresholds = hrTagValue;
      this.mMinHr = minHr;
      this.mMaxHr = maxHr;
      // Equal min and max make this 0, and hrToRatio then divides by zero, giving infinite or NaN
      // ratios.
      this.mIntervalHr = maxHr - minHr;
      this.invalidate();
   }

   public final float hrToRatio(int hr) {
      return this.hrToRatio((float)hr);
   }

   /** Distance of a heart rate from the top of the plot, as a fraction of its height. */
   public final float hrToRatio(float hr) {
      float minHr = this.mMinHr;
      // A ratio of 0 is the top of the plot and 1 is mMinHr at the bottom; with mMinHr 60 and
      // mIntervalHr 150, a rate of 135 gives 1 - 75/150 = 0.5. Rates below mMinHr return 0. Rates
      // above mMinHr + mIntervalHr give negative ratios unless getClampedValue caps them first.
      return hr < minHr ? 0.0F : 1 - (hr - minHr) / this.mIntervalHr;
   }

   /**
    * Draws a thin baseline at mPlotHeight, then the time labels and intensity labels when their
    * styles are enabled. It leaves mFontPaint right-aligned in the 40-percent colour, which
    * drawIntensityLabels relies on.
    */
   public final void drawAxes(Canvas canvas) {
      if (this.mThresholds == null) {
         return;
      }

      this.mFontPaint.setColor(ContextCompat.getColor(this.mContext, R.color.pai_black_10_percent));
      this.mFontPaint.setTextAlign(Paint.Align.LEFT);
      this.mFontPaint.setStrokeWidth(AppUtils.dipToPixelsFromView(this, 0.5F));
      float plotHeight = this.mPlotHeight;
      canvas.drawLine(0.0F, plotHeight, this.mPlotWidth, plotHeight, this.mFontPaint);
      this.mFontPaint.setStrokeWidth(AppUtils.dipToPixelsFromView(this, 1.0F));
      if (this.abscissaStyle == this.styleEnabled) {
         this.drawXLabels(canvas);
      }

      this.mFontPaint.setColor(ContextCompat.getColor(this.mContext, R.color.pai_black_40_percent));
      this.mFontPaint.setTextAlign(Paint.Align.RIGHT);
      if (this.ordinateStyle == this.styleEnabled) {
         this.drawIntensityLabels(canvas);
      }
   }

   /**
    * Built as a Path and drawn with mDottedLinePaint so that its dash effect applies. Callers set
    * the paint's colour beforehand.
    */
   public final void drawDottedLine(Canvas canvas, float x1, float y1, float x2, float y2) {
      Path path = new Path();
      path.moveTo(x1, y1);
      path.lineTo(x2, y2);
      canvas.drawPath(path, this.mDottedLinePaint);
   }

   public PaiDayHeartRateView(Context context) {
      this(context, null, 0, 6, null);
   }

   public PaiDayHeartRateView(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, null);
   }
}
