/*
 * Draws a horizontal bar split into coloured segments whose boundaries come from `values`, with
 * each segment's label below it and the inner boundary numbers above it. An indicator (a circle
 * pair or a bitmap) sits at the position of `initValue`, or at a touched x when `type` is 0.
 * `updateData` fills the four parallel lists (`values`, `barColors`, `labelColors`, `labels`);
 * `init`, `setValues(FloatArray)` and `setData` all route through it. On each draw, `onDraw` maps
 * the value to an x, turns that x back into a value and index, and reports both to the listeners.
 * RTL layouts mirror every x position, measuring from the right edge leftwards.
 */
package com.normezo.view.weightfigure

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.normezo.kwatchmanager.component.R
import java.util.ArrayList
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import unnamed.AppUtils

/**
 * Custom view; it handles touch only when `type` is 0.
 */
class WeightFigureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    fun getBarHeight(): Float {
        return barHeight
    }

    /**
     * In pixels, converted from 4dp; `setBarHeight` and the XML `slideHeight` attribute store
     * their value unconverted.
     */
    private var barHeight: Float = AppUtils.viewDipToPx(this@WeightFigureView, 4f).toFloat()

    /**
     * Returns a new array, so editing it does not change the view's colours.
     */
    fun getCurrentLabelColor(): Array<Int> {
        return labelColors.toTypedArray()
    }

    var filledIndicator: Boolean = false

    fun getLabelToBarSpacing(): Float {
        return labelToBarSpacing
    }

    var labelTypeface: Typeface? = null

    /**
     * 默认 scaleToBarSpacing 等与barHeight/2
     */

    fun getScaleToBarSpacing(): Float {

        // Zero acts as "unset", so an explicit spacing of 0 still yields half the bar height.
        return if (scaleToBarSpacing == 0F) barHeight / 2 else scaleToBarSpacing
    }

    /**
     * Shared by all segments; its colour or shader is reassigned for each segment in `onDraw`.
     */
    private val barPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var barGap: Float = 0F

    companion object {

        /**
         * Five boundaries give four segments, matching the four default colours and labels.
         */
        private val DEFAULT_VALUES = floatArrayOf(0f, 122f, 157f, 180f, 200f)
        // 默认偏瘦颜色#2F91CE
        // 默认标准颜色#55AA2F
        // 默认偏胖颜色#F5AA05
        // 默认肥胖颜色#ED4F4E
        private val DEFAULT_COLORS =
            intArrayOf(
                Color.parseColor("#2F91CE"),
                Color.parseColor("#55AA2F"),
                Color.parseColor("#F5AA05"),
                Color.parseColor("#ED4F4E")
            )
        private val DEFAULT_LABELS = arrayOf("偏瘦", "标准", "偏胖", "肥胖")
    }

    fun setBarGap(gap: Float) {
        this.barGap = gap
        invalidate()
    }



    fun setBarHeight(height: Float) {
        barHeight = height
        invalidate()
    }

    fun setCenterLabel(centerLabel: Boolean) {
        invalidate()
    }

    /**
     * Also switches `dynamicLabel` on; it does not invalidate, so the colour shows on the next
     * redraw.
     */
    fun setDynamicLabelColor(dynamicLabelColor: Int) {
        this.dynamicLabel = true
        this.dynamicLabelColor = dynamicLabelColor
    }

    /**
     * Taken in dp; `onDraw` converts it to pixels on every draw.
     */
    fun setIndicatorCircleRadius(circleRadius: Float) {
        this.indicatorRadius = circleRadius
    }

    fun setIndicatorOutlineCircleRadius(barHeightOutlineCircleRadius: Float) {
        this.indicatorOutlineRadius = barHeightOutlineCircleRadius

    }

    var indicatorHidden: Boolean = false

    /**
     * The default of -1 is clamped up to the first value in `onDraw`, so the indicator starts at
     * the bar's start.
     */
    private var initValue: Float = -1f

    fun setInitValue(value: Float) {
        initValue = value
        invalidate()
    }

    fun setInitValueAndTypeface(value: Float,tf:Typeface) {
        initValue = value
        labelTypeface = tf
        invalidate()
    }

    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val scaleTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val labelTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Supplies the white disc of the indicator: the outer ring when filled, the inner hole
     * otherwise.
     */
    private val innerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    /**
     * Applies only to the scale numbers above the bar; labels use `labelTypeface`.
     */
    private var typeface: Typeface? = null

    /**
     * Fallback colour for segments or labels that were given no colour, and for the thumb when
     * `barColors` is short.
     */
    private val defaultBarColor: Int = Color.parseColor("#55AA2F") // 默认标准颜色#55AA2F

    var useGradient: Boolean = false

    var dynamicLabel: Boolean = false

    /**
     * `barColors`, `labelColors` and `labels` are kept at `values.size - 1` entries, one per
     * segment, by `updateData`.
     */
    private val values = ArrayList<Float>()
    private val labels = ArrayList<String>()

    private val barColors = ArrayList<Int>()
    private val labelColors = ArrayList<Int>()



    /**
     * Built once by `createGradient` and reused afterwards.
     */
    private var gradient: LinearGradient? = null
    private var labelTextSize: Float = 11f
    private var scaleTextSize: Float = 12f
    private var scaleTextColor: Int = Color.parseColor("#66000000")
    /**
     * 0 lets touches move the indicator; 1 recomputes the position from `initValue` on every draw.
     */
    private var type = 0

    private var thumbBitmap: Bitmap? = null

    /**
     * -1 means no position has been computed yet.
     */
    private var currentX = -1F
    private var indicatorRadius: Float = 5F
    private var indicatorOutlineRadius: Float = 7F
    /**
     * Bar centre is a fixed 40dp from the top, independent of the measured height.
     */
    private var barCenterY = AppUtils.viewDipToPx(this, 40f).toInt()
    private var edgeInset: Float = AppUtils.viewDipToPx(this, 5f)
    /**
     * Once true in type 0, `currentX` keeps the touch position instead of following `initValue`.
     */
    private var touched: Boolean = false
    private var dynamicLabelColor = Color.parseColor("#66000000")
    private var scaleToBarSpacing = 0f
    private var labelToBarSpacing = AppUtils.viewDipToPx(this, 14f)


    /**
     * Text sizes pass through the setters so the paints get sp-converted sizes before measuring;
     * the defaults are then loaded so `values` is never empty at the first draw.
     */
    init {
        setLabelTextSize(labelTextSize)
        setScaleTextSize(scaleTextSize)
        setScaleTextColor(scaleTextColor)
        val mTypeArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.WeightFigureView)
        type = mTypeArray.getInteger(R.styleable.WeightFigureView_type, 0)
        if (mTypeArray.hasValue(R.styleable.WeightFigureView_slideHeight)) {
            setBarHeight(mTypeArray.getFloat(R.styleable.WeightFigureView_slideHeight, barHeight))
        }
        mTypeArray.recycle()
        updateData(
            DEFAULT_VALUES,
            DEFAULT_COLORS, DEFAULT_LABELS,
            DEFAULT_COLORS,
            false
        )

    }

    /**
     * Used by `onMeasure` whenever the height mode is not EXACTLY; the sum is truncated to an int.
     */
    override fun getSuggestedMinimumHeight(): Int {

        //bar height
        //scaleToBarSpacing
        //fontHeight(scaleTextPaint)
        //labelToBarSpacing
        //fontHeight(labelPaint) * 4
        var padding = (barHeight.toFloat()
                + getScaleToBarSpacing()
                + AppUtils.fontHeight(scaleTextPaint)
                + labelToBarSpacing
                + (AppUtils.fontHeight(labelTextPaint)).toFloat() * 4)
        return padding.toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // In RTL, leftEdge is the larger x and positions are
        // measured leftwards from it.
        val isRTL = this.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val barRadius = barHeight / 2
        // Needs at least two values; each adjacent pair forms one segment.
        val splitCount = values.size - 1
        // Every segment gets the same width whatever its value span: with the defaults, 0–122 and
        // 180–200 each get a quarter of the bar.
        val splitWidth =
            (width - paddingStart - paddingEnd - edgeInset * 2 - barRadius * 2) / splitCount
        val leftEdge =
            if (isRTL) width - paddingStart - edgeInset - barRadius else paddingStart + edgeInset + barRadius
        val rightEdge =
            if (isRTL) paddingEnd + edgeInset + barRadius else width - paddingEnd - edgeInset - barRadius
        // Screen-order bounds, used to clamp the indicator x in either direction.
        val minEdge = if (isRTL) rightEdge else leftEdge
        val maxEdge = if (isRTL) leftEdge else rightEdge
        scaleTextPaint.color = scaleTextColor
        val max = values.last()
        val min = values.first()
        //确保initValue的值位于min和max值之间
        val newInitValue = max(min, min(max, initValue))
        // Starts at the last segment because no half-open interval contains the maximum; for the
        // default 200, the index stays 3 and delta becomes a full `splitWidth`, placing x at the
        // end.
        var currentIndex: Int = values.size - 2
        for (i in 0 until values.size - 1) {
            if (newInitValue >= values[i] && newInitValue < values[i + 1]) {
                currentIndex = i
            }
        }
        val currentValue = values[currentIndex]
        val nextValue = values[currentIndex + 1]
        //求newInitValue在该区间内对应的宽度
        val range = nextValue - currentValue
        // Example: `splitWidth` 100 and value 170 give index 2 (157–180), range 23, delta
        // 100*13/23 ≈ 56.5, so x is `leftEdge` + 256.5.
        val currentDelta = splitWidth * (newInitValue - currentValue) / range
        val baseWidth = splitWidth * currentIndex
        // Position follows the value unless a touch in type 0 has taken over.
        if (currentX == -1F || type == 1 || !touched) {
            currentX = if (isRTL) {
                leftEdge - baseWidth - currentDelta
            } else {
                leftEdge + baseWidth + currentDelta
            }

        }
        var currentIndex2 = -1
        if (currentX != -1F) {
            currentX = max(minEdge, min(currentX, maxEdge))
            // Reverses the mapping; for x = `leftEdge` + 256.5, 256.5/100 truncates to index 2,
            // clamped to 0..`splitCount`-1.
            currentIndex2 = max(
                0,
                min((((if (isRTL) leftEdge - currentX else currentX - leftEdge) / splitWidth).toInt()), splitCount - 1)
            )
            val delta =
                (if (isRTL) leftEdge - currentIndex2 * splitWidth - currentX else (currentX) - (leftEdge + currentIndex2 * splitWidth))
            val range2 = values[currentIndex2 + 1] - values[currentIndex2]
            //计算出该值
            val newValue = values[currentIndex2] + range2 * (delta / splitWidth)
            // Fires inside `onDraw`, so listeners are called on every redraw even when the value
            // has not changed.
            valueChangedListener?.invoke(newValue)
            valueIndexListener?.invoke(newValue, currentIndex2)
        }

        for (i in 0 until splitCount) {
            if (useGradient) {
                // When using the gradient, one shader spans the whole usable bar width; the width
                // at the first draw is kept because the gradient is cached.
                barPaint.shader = createGradient(width - paddingStart - paddingEnd - edgeInset * 2 - barRadius * 2)
            } else {
                barPaint.color = barColors[i]
            }

            // Only the segment holding the indicator keeps its own label colour; the others get
            // `dynamicLabelColor`.
            if (dynamicLabel) {
                if (i == currentIndex2) {
                    labelTextPaint.color = labelColors[i]
                } else {
                    labelTextPaint.color = dynamicLabelColor
                }
            } else {
                labelTextPaint.color = labelColors[i]
            }
            val startX = if (isRTL) {
                width - paddingStart - edgeInset - barRadius - i * splitWidth
            } else {
                paddingStart + edgeInset + barRadius + i * splitWidth
            }
            val endX = if (isRTL) {
                startX - splitWidth
            } else {
                startX + splitWidth
            }
            // Interior ends shrink by half the gap while the outer ends stay flush; with a gap of
            // 4, each joint shows 4px of space.
            var left = (if (i == 0) 0F else barGap / 2) + if (isRTL) endX else startX
            var right = (if (isRTL) startX else endX) - (if (i == splitCount - 1) 0F else barGap / 2)
            canvas.drawRect(
                left,
                barCenterY - barRadius.toFloat(), right, barCenterY + barRadius.toFloat(), barPaint
            )

            // With gaps, every segment gets round caps at both ends from circles of bar radius.
            if (barGap > 0) {
                canvas.drawCircle(
                    left,
                    barCenterY.toFloat(),
                    barRadius.toFloat() - barPaint.strokeWidth,
                    barPaint
                )
                canvas.drawCircle(
                    right, barCenterY.toFloat(), barRadius.toFloat() - barPaint.strokeWidth, barPaint
                )

            }

            // The edges are inset by the bar radius, so these end caps stay inside the padding.
            if (splitCount == 1) {
                canvas.drawCircle(
                    leftEdge,
                    barCenterY.toFloat(), barRadius.toFloat() - barPaint.strokeWidth, barPaint
                )

                canvas.drawCircle(
                    rightEdge,
                    barCenterY.toFloat(),
                    barRadius.toFloat() - barPaint.strokeWidth,
                    barPaint
                )
            }else if (i == 0) {
                canvas.drawCircle(
                    leftEdge,
                    barCenterY.toFloat(), barRadius.toFloat() - barPaint.strokeWidth, barPaint
                )
            } else if (i == splitCount - 1) {
                canvas.drawCircle(
                    rightEdge,
                    barCenterY.toFloat(),
                    barRadius.toFloat() - barPaint.strokeWidth,
                    barPaint
                )

            }

            // Only the inner boundaries `values[1]`…`values[size-2]` are printed, centred on the
            // segment start; the minimum and maximum are not.
            if (i != 0) {
                // Without `shownListener`, the value is rounded to an integer, so 122.6 shows as
                // "123".
                val scale = shownListener?.invoke(values[i])
                    ?: String.format(
                        Locale.getDefault(), "%.0f",
                        values[i]
                    )
                if (typeface != null) {
                    scaleTextPaint.typeface = typeface
                }
                val scaleLabelWidth = scaleTextPaint.measureText(scale)
                canvas.drawText(
                    scale,
                    startX - scaleLabelWidth / 2,
                    (barCenterY
                            - getScaleToBarSpacing()
                            - AppUtils.fontHeight(scaleTextPaint)),
                    scaleTextPaint
                )

            }


            val labelNeedPadding = AppUtils.viewDipToPx(this, 4f).toInt()
            val labelLeft = if (splitCount == 1) {
                (left + right) / 2 - labelTextPaint.measureText(labels[i]) / 2
            } else {
                left + labelNeedPadding
            }
            val labelTop = (barCenterY + barHeight / 2 + labelToBarSpacing)

            // The typeface follows the segment holding `initValue` (`currentIndex`), not the
            // touched segment (`currentIndex2`) that drives the label colour.
            if (labelTypeface != null && currentIndex == i) {
                labelTextPaint.typeface = labelTypeface
            } else {
                labelTextPaint.typeface = Typeface.DEFAULT
            }
            // A single label is not drawn.
            if (labels.size == 1)continue
            // Wraps the label to the segment width minus 4dp on each side, centred.
            val staticLayout =
                StaticLayout(
                    labels[i],
                    labelTextPaint,
                    splitWidth.toInt() - labelNeedPadding * 2,
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false
                )
            // `save`/`restore` keeps the translation from shifting the segments drawn after this
            // one.
            canvas.save()
            canvas.translate(labelLeft, labelTop)
            staticLayout.draw(canvas)
            canvas.restore()

        }

        // Without a computed position, no indicator is drawn.
        if (currentIndex2 < 0) return

        if (splitCount > currentIndex2 && !indicatorHidden) {
            if (thumbBitmap == null) {

                // In gradient mode `barColors` can hold fewer entries than segments, hence the
                // fallback.
                thumbPaint.color = barColors.getOrElse(currentIndex2) { defaultBarColor }
                thumbPaint.strokeWidth = AppUtils.viewDipToPx(this, 2f)
                // Filled means a white outer disc with a coloured inner dot; otherwise it is a
                // coloured disc with a white centre, which reads as a ring.
                if (filledIndicator) {
                    canvas.drawCircle(
                        currentX,
                        barCenterY.toFloat(),
                        AppUtils.viewDipToPx(this, indicatorOutlineRadius),
                        innerPaint
                    )
                    thumbPaint.style = Paint.Style.FILL
                    canvas.drawCircle(
                        currentX,
                        barCenterY.toFloat(),
                        AppUtils.viewDipToPx(this, indicatorRadius),
                        thumbPaint
                    )

                } else {

                    canvas.drawCircle(
                        currentX,
                        barCenterY.toFloat(),
                        AppUtils.viewDipToPx(this, indicatorOutlineRadius),
                        thumbPaint
                    )

                    canvas.drawCircle(
                        currentX,
                        barCenterY.toFloat(),
                        AppUtils.viewDipToPx(this, indicatorRadius),
                        innerPaint
                    )

                }
            } else {
                // Centres the bitmap on the indicator x and the bar's centre line.
                val left = currentX - thumbBitmap!!.width / 2F
                val top = barCenterY - thumbBitmap!!.height / 2F
                canvas.drawBitmap(thumbBitmap!!, left, top, thumbPaint)

            }
        }


    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // With AT_MOST, the parent's limit is ignored and the suggested minimum height is used.
        val height = if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            suggestedMinimumHeight
        } else {
            MeasureSpec.getSize(heightMeasureSpec)
        }

        setMeasuredDimension(width, height)
    }

    /**
     * Every event of the gesture (down, move, up) moves `currentX`; `onDraw` then clamps it and
     * converts it to a value.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (type == 0) {
            currentX = event.x
            touched = true
            postInvalidate()
            return true
        }
        return false
    }

    /**
     * Pads or truncates to one colour per segment using `defaultBarColor`; it does not invalidate.
     */
    fun setLabelColors(colors: Array<Int>) {
        this.labelColors.clear()
        for (i in 0 until values.size - 1) {
            if (i < colors.size) {
                labelColors.add(colors[i])
            } else {
                labelColors.add(defaultBarColor)
            }

        }
    }

    /**
     * The size is in sp, converted with the current display metrics.
     */
    fun setLabelTextSize(size: Float) {
        labelTextSize = size
        labelTextPaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics)
    }

    fun setLabelToBarSpacing(labelToBarSpacing: Float) {
        this.labelToBarSpacing = labelToBarSpacing
        invalidate()
    }

    /**
     * `onDraw` reads `labels[i]` for each segment, so the list needs one entry per segment; no
     * padding is done and no redraw is requested.
     */
    fun setLabels(labels: List<String>) {
        this.labels.clear()
        this.labels.addAll(labels)
    }

    /**
     * Formats the scale numbers above the bar; it returns the text to draw for a boundary value.
     */
    private var shownListener: ((value: Float) -> String)? = null

    fun setListener(shownListener: (value: Float) -> String) {
        this.shownListener = shownListener
        invalidate()
    }

    fun setLanguageNormal(normal: Boolean) {
    }

    /**
     * Called from `onDraw` with the value under the indicator.
     */
    private var valueChangedListener: ((value: Float) -> Unit)? = null

    fun setOnValueChangedListener(listener: (value: Float) -> Unit) {
        this.valueChangedListener = listener
    }

    fun setScaleTextColor(color: Int) {
        this.scaleTextColor = color
        scaleTextPaint.color = color
    }

    fun setScaleTextSize(size: Float) {
        scaleTextSize = size
        scaleTextPaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics)
    }

    fun setScaleToBarSpacing(scaleToBarSpacing: Float) {
        this.scaleToBarSpacing = scaleToBarSpacing
        invalidate()
    }

    fun getShownListener(): ((value: Float) -> String)? {
        return shownListener
    }

    fun setShownListener(listener: ((value: Float) -> String)?) {
        this.shownListener = listener
    }

    /**
     * A non-null bitmap replaces the drawn circles as the indicator.
     */
    fun setThumbIcon(resID: Int) {
        thumbBitmap = BitmapFactory.decodeResource(context.resources, resID)
        invalidate()
    }

    fun setType(type: Int) {
        this.type = type
        invalidate()
    }

    fun setTypeface(typeface: Typeface) {
        this.typeface = typeface
        invalidate()
    }
    /**
     * Receives the value and its segment index, also from `onDraw`.
     */
    private var valueIndexListener: ((value: Float,idx:Int) -> Unit)? = null

    fun setValueIndexListener(listener: (value: Float,idx:Int) -> Unit) {
        this.valueIndexListener = listener
    }

    /**
     * Replaces only the boundaries; the colour and label lists must still hold one entry per new
     * segment, and no redraw is requested.
     */
    fun setValues(values: List<Float>) {
        this.values.clear()
        this.values.addAll(values)
    }

    /**
     * Also resets the colours and labels to the defaults.
     */
    fun setValues(values: FloatArray) {
        updateData(
            values,
            DEFAULT_COLORS,
            DEFAULT_LABELS,
            DEFAULT_COLORS,
            false
        )
    }

    /**
     * Clears and rebuilds all four lists together so they stay aligned to `values.size - 1`
     * segments.
     */
    fun updateData(
        values: FloatArray,
        colors: IntArray,
        labels: Array<String>,
        labelColors: IntArray,
        useGradient: Boolean
    ) {
        this.values.clear()
        this.barColors.clear()
        this.labels.clear()
        this.labelColors.clear()
        // A gradient needs at least two colours, so a single colour turns it off.
        this.useGradient = if (colors.size > 1) useGradient else false
        values.forEach {
            this.values.add(it)
        }
        // Example: five values and two colours without a gradient give [c0, c1, default, default];
        // in gradient mode only the given colours are kept, as gradient stops.
        for (i in 0 until values.size - 1) {
            if (i < colors.size) {
                barColors.add(colors[i])
            } else if (!this.useGradient){
                barColors.add(defaultBarColor)
            }

        }

        for (i in 0 until values.size - 1) {
            if (i < labelColors.size) {
                this.labelColors.add(labelColors[i])
            } else {
                this.labelColors.add(defaultBarColor)
            }

        }
        for (i in 0 until values.size - 1) {
            if (i < labels.size)
                this.labels.add(labels[i])
            else {
                // Missing labels become empty strings so label indexing per segment still works.
                this.labels.add("")
            }

        }
        invalidate()
    }

    /**
     * Copies the list into an array, stores `filledIndicator` and never enables the gradient.
     */
    fun setData(
        values: MutableList<Float>,
        colors: IntArray,
        labels: Array<String>,
        labelColors: IntArray,
        filledIndicator: Boolean
    ) {
        val arr = FloatArray(values.size)
        for (i in arr.indices) {
            arr[i] = values[i]
        }
        this.filledIndicator = filledIndicator
        updateData(arr, colors, labels, labelColors, false)
    }

    /**
     * After the first call the cached gradient is returned and `width` is ignored; the colours are
     * spread evenly from x 0 to `width`.
     */
    fun createGradient(width: Float): LinearGradient {
        if (gradient != null) {
            return gradient!!
        }
        gradient = LinearGradient(
            0f, 0f, width, 0f, barColors.toIntArray(),
            null, Shader.TileMode.CLAMP
        )
        return gradient!!
    }

}
