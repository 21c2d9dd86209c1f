package unnamed

import kotlin.Unit
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View

/**
 * The temperature chart of a detail page: `slots` places across, one entry a reading (day pages) or
 * a low-high range (statistics pages). Touching selects the nearest entry; lifting clears it.
 */
@SuppressLint("ViewConstructor")
class TempChartView(
    context: Context,
    private val slots: Int,
    private val entries: List<Entry>,
    private val onSelect: (Selection, Int) -> Unit,
    private val onClear: () -> Unit
) : View(context) {

    class Entry(val slot: Int, val low: Float, val high: Float)

    /** The selected entry and its x in the chart. */
    class Selection(val index: Int, private val x: Float) {
        fun position(): Float = x
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(255, 138, 61)
        strokeCap = Paint.Cap.ROUND
    }
    private var selected = -1

    private fun xOf(slot: Int): Float = paddingLeft + (width - paddingLeft - paddingRight) * (slot + 0.5f) / slots.coerceAtLeast(1)

    private fun yOf(value: Float): Float {
        val top = entries.maxOf { it.high } + 0.5f
        val bottom = entries.minOf { it.low } - 0.5f
        return paddingTop + (height - paddingTop - paddingBottom) * (top - value) / (top - bottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val dot = resources.displayMetrics.density * 3
        paint.strokeWidth = dot * 2
        entries.forEachIndexed { i, entry ->
            paint.alpha = if (selected < 0 || selected == i) 255 else 110
            val x = xOf(entry.slot)
            if (entry.low == entry.high) canvas.drawCircle(x, yOf(entry.low), dot, paint)
            else canvas.drawLine(x, yOf(entry.high), x, yOf(entry.low), paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (entries.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val index = entries.indices.minByOrNull { Math.abs(xOf(entries[it].slot) - event.x) }!!
                if (index != selected) {
                    selected = index
                    onSelect(Selection(index, xOf(entries[index].slot) + left), index)
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                selected = -1
                onClear()
                invalidate()
            }
        }
        return true
    }
}
