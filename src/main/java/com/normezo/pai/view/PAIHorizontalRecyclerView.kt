/*
 * Shows a horizontal strip of day cells, one per day from a start time up to now, with position 0
 * as today and higher positions going back in time; each cell shows a date label and a bar sized
 * by that day's value from the repository. loadRange works out dayCount, stores the repository and
 * installs the layout manager, adapter and scroll listener, so it must run before any bind or
 * smoothScrollWithSpeed call (repository is lateinit and layoutManager is force-unwrapped). Taps
 * and scroll stops both write the shared selectedIndex, rebind every row to move the highlight,
 * notify the listener and snap the list. setReverseLayout and setValueSize only take effect on
 * layouts and cells created after they are called.
 */
package com.normezo.pai.view

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.normezo.kwatchmanager.component.R
import unnamed.AppUtils
import unnamed.DailyRecordStore
import unnamed.DateUtils
import unnamed.PaiDataVo
import unnamed.Repository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class PAIHorizontalRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Lower and upper limits for the bar weight computed in setBarWeight.
     */
    private val minWeight = 0.01f
    private val maxWeight = 1f

    private lateinit var repository: Repository<PaiDataVo>
    /**
     * Number of real days; the adapter adds seven extra cells after them.
     */
    private var dayCount = 0

    /**
     * Set once at construction and not reassigned here; every cell date is an offset back from it,
     * and the listener always receives this date, with the index telling which day was picked.
     */
    private var currentDate: Date = Calendar.getInstance().time
    private var historyAdapter: HistoryAdapter? = null
    private var layoutManager: HMHorizontalLinearLayoutManager? = null
    /**
     * Stays -1 (nothing highlighted) until loadRange sets it to 0.
     */
    private var selectedIndex = -1
    /**
     * Number of cells that fit across the screen width, used in onCreateViewHolder.
     */
    private var valueSize = 7
    private var maxValue = 0f
    private var callback: OnDateSelectedListener? = null
    private var reverseLayout = false

    fun setCallback(callback: OnDateSelectedListener?) {
        this.callback = callback
    }

    fun setMaxValue(maxValue: Float) {
        this.maxValue = maxValue
    }

    fun setReverseLayout(reverseLayout: Boolean) {
        this.reverseLayout = reverseLayout
    }

    fun setValueSize(valueSize: Int) {
        this.valueSize = valueSize
    }


    /**
     * Adding one gives both the start day and today a cell. The listener is told index 0 is
     * selected before any view or adapter exists.
     */
    fun loadRange(timeStart: Long, repo: Repository<PaiDataVo>) {
        val timeEnd = System.currentTimeMillis()
        val startDate = Calendar.getInstance().apply {
            timeInMillis = timeStart
        }.time
        val endCalendar = Calendar.getInstance().apply {
            timeInMillis = timeEnd
        }.time
        dayCount = DateUtils.daysBetween(startDate, endCalendar) + 1
        repository = repo
        selectedIndex = 0
        callback?.onDateSelected(currentDate, selectedIndex)
        setupLayout()
    }


    /**
     * The speed is stored before the range check, so a rejected position still changes the speed
     * of the next scroll. Positions up to and including dayCount pass, even though padding cells
     * lie beyond it.
     */
    fun smoothScrollWithSpeed(position: Int, speed: Float) {
        layoutManager!!.setSpeed(speed)
        if (position < 0 || dayCount < position) {
            return
        }
        super.smoothScrollToPosition(position)
    }


    /**
     * Creates a new layout manager and adapter on every call, so rows are rebuilt from position 0.
     */
    private fun setupLayout() {
        layoutManager = HMHorizontalLinearLayoutManager(context, HORIZONTAL, reverseLayout)
        val scrollListener: RecyclerView.OnScrollListener = ScrollListener()
        historyAdapter = HistoryAdapter()
        setLayoutManager(layoutManager)
        adapter = historyAdapter
        addOnScrollListener(scrollListener)
    }

    /**
     * When scrolling stops, the first visible cell becomes the selection and the list snaps to it
     * at speed 200, which is slower than the tap speed of 50.
     */
    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val firstVisibleItem: Int = layoutManager!!.findFirstVisibleItemPosition()
                // Clamps so a padding cell is never selected; with dayCount 5 and first visible 6,
                // the selection becomes 4.
                selectedIndex = if (firstVisibleItem >= dayCount) {
                    dayCount - 1
                } else {
                    firstVisibleItem
                }

                historyAdapter?.notifyDataSetChanged()
                callback?.onDateSelected(currentDate, selectedIndex)
                System.out.println("select:" + selectedIndex)
                smoothScrollWithSpeed(selectedIndex, 200f)
            }
        }
    }


    /**
     * Supplies dayCount + 7 cells; the extra cells let the oldest day scroll up to the first slot.
     */
    private inner class HistoryAdapter : RecyclerView.Adapter<HistoryViewHolder>() {

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): HistoryViewHolder {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.pai_item_history, viewGroup, false)
            val lp = view.layoutParams
            // If the screen is 1080 px wide and the 48 dp margin converts to 144 px, each of 7
            // cells is (1080 - 144) / 7 = 133 px wide.
            lp.width =
                ((getResources().displayMetrics.widthPixels - AppUtils.dipToPixelsFromView(
                    this@PAIHorizontalRecyclerView, 48f
                )) / valueSize).toInt()
            view.layoutParams = lp
            val holder = HistoryViewHolder(view)
            view.setOnClickListener {
                // Taps on padding cells are ignored.
                if (holder.layoutPosition >= dayCount) {
                    return@setOnClickListener
                }
                selectedIndex = holder.layoutPosition
                notifyDataSetChanged()
                val first = layoutManager!!.findFirstVisibleItemPosition()
                val last = layoutManager!!.findLastVisibleItemPosition()
                // Aims past the last visible cell by the tapped cell's offset from the first. With
                // first 3, last 9 and a tap on 5, the target is 11, which moves the strip forward
                // by about two cells. The ScrollListener then selects the new first cell when the
                // scroll stops.
                val position = holder.layoutPosition - first
                val toPosition = last + position
                smoothScrollWithSpeed(toPosition, 50f)
                if (null != callback) {
                    callback?.onDateSelected(currentDate, selectedIndex)
                }
                System.out.println("select_:" + selectedIndex)
            }
            return holder
        }

        /**
         * Both branches pass a null value; bind looks the value up from the repository by
         * position.
         */
        override fun onBindViewHolder(viewHolder: HistoryViewHolder, position: Int) {
            if (position >= dayCount) {
                viewHolder.bind(position, maxValue, null)
            } else {
                viewHolder.bind(position, maxValue, null)
            }
        }

        override fun getItemCount(): Int {
            return dayCount + 7
        }
    }


    /**
     * LinearLayoutManager whose smooth-scroll pace is set through setSpeed; one scroller is
     * created lazily and reused for every later scroll.
     */
    private inner class HMHorizontalLinearLayoutManager(
        context: Context,
        orientation: Int,
        reverseLayout: Boolean
    ) : LinearLayoutManager(context, orientation, reverseLayout) {
        private var smoothScroller: LinearSmoothScroller? = null
        private var speed = 0f

        fun setSpeed(speed: Float) {
            this.speed = speed
        }

        override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State,
            position: Int
        ) {
            if (smoothScroller == null) {
                smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
                    // Returns milliseconds per pixel, so a larger speed scrolls more slowly; at
                    // speed 200 and 480 dpi this gives about 0.42 ms per pixel.
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        return speed / displayMetrics.densityDpi
                    }

                    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                        return super.computeScrollVectorForPosition(targetPosition)
                    }
                }
            }
            smoothScroller!!.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }


    private inner class HistoryViewHolder(itemView: View) : ViewHolder(itemView) {
        fun bind(position: Int, maxValue: Float, paiValue: Any?) {
            val itemValueDay = itemView.findViewById<TextView>(R.id.item_pai_date)
            var itemValue = itemView.findViewById<View>(R.id.item_pai_values)
            val ivSelect = itemView.findViewById<ImageView>(R.id.iv_item_day_select)
            // Resets the selection mark and label colour first, because recycled views may carry
            // another cell's state.
            ivSelect.visibility = View.INVISIBLE
            itemValueDay.setTextColor(ContextCompat.getColor(context, R.color.black40))

            // Hides only the last cell. The other six padding cells stay visible and show dates
            // before the start day.
            if (position >= dayCount + 7 - 1) {
                itemView.visibility = View.INVISIBLE
            } else {
                itemView.visibility = View.VISIBLE
                if (position == 0) {
                    itemValueDay.setText(R.string.pai_pai_today)
                } else {
                    var date = currentDate
                    // Counts back from currentDate; position 3 gives the date three days earlier.
                    date = AppUtils.plusDays(date, -position)
                    val formatDayStr =
                        SimpleDateFormat(context.getString(R.string.pai_pai_histroy_date_pattern), Locale.getDefault()).format(
                            date
                        )
                    itemValueDay.text = formatDayStr
                }
                if (selectedIndex == position) {
                    ivSelect.visibility = View.VISIBLE
                    itemValueDay.setTextColor(
                        ContextCompat.getColor(
                            this@PAIHorizontalRecyclerView.context,
                            R.color.black90
                        )
                    )
                } else {
                    ivSelect.visibility = View.INVISIBLE
                    itemValueDay.setTextColor(
                        ContextCompat.getColor(
                            this@PAIHorizontalRecyclerView.context,
                            R.color.black40
                        )
                    )
                }

                val paiBar = itemView.findViewById<View>(R.id.item_pai_value)
                var date = currentDate
                date = AppUtils.plusDays(date, -position)
                // Casting to DailyRecordStore throws if the repository is of another type.
                if ((repository as DailyRecordStore<*>).containsDate(date)) {
                    val value: PaiDataVo? = (repository as DailyRecordStore<*>).getRecord(date)
                    val pai: Float = if (value != null) value.tp else 0f
                    setBarWeight(paiBar, pai)
                    itemValue.visibility = View.VISIBLE
                    // Bars below 50 use the low colour, below 100 the middle colour, and anything
                    // else the high colour.
                    if (pai < 50) {
                        paiBar.background =
                            ContextCompat.getDrawable(context, R.drawable.bg_pai_low)
                    } else if (pai < 100) {
                        paiBar.background =
                            ContextCompat.getDrawable(context, R.drawable.bg_pai_middle)
                    } else {
                        paiBar.background =
                            ContextCompat.getDrawable(context, R.drawable.bg_pai_high)
                    }
                } else {
                    // no record for this day: fall back to the last known value
                    val pai: Float? = (repository as DailyRecordStore<*>).findPreviousValue(date)

                    // With no earlier value, the whole value area is hidden instead of showing an
                    // empty bar.
                    if (pai == null) {
                        itemValue.visibility = View.INVISIBLE
                    } else {
                        setBarWeight(paiBar, pai)
                        itemValue.visibility = View.VISIBLE
                        if (pai < 50) {
                            paiBar.background =
                                ContextCompat.getDrawable(context, R.drawable.bg_pai_low)
                        } else if (pai < 100) {
                            paiBar.background =
                                ContextCompat.getDrawable(context, R.drawable.bg_pai_middle)
                        } else {
                            paiBar.background =
                                ContextCompat.getDrawable(context, R.drawable.bg_pai_high)
                        }
                    }
                }
            }
        }

        /**
         * Values below 1 give weight 0. Otherwise the weight is value / 110, kept within 0.01..1:
         * 55 gives 0.5, 1 gives 0.0091 raised to 0.01, and 200 is capped at 1.
         */
        private fun setBarWeight(v: View, value: Float) {
            val lp = v.layoutParams as LinearLayout.LayoutParams
            if (value < 1f) {
                lp.weight = 0f
            } else {
                lp.weight =
                    min(max(value / 110, minWeight), maxWeight)
            }
            v.layoutParams = lp
        }
    }


    interface OnDateSelectedListener {
        /**
         * on date selected
         *
         * @param date     Selected date
         * @param position date index
         */
        fun onDateSelected(date: Date, position: Int)
    }

}
