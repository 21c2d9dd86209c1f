/*
 * Hosts four date-mode fragments (day, week, month and year) in one container, and switches
 * between them with a tab group. onCreate gets each fragment from a subclass factory method. It
 * then adds all four in one transaction, with only the day fragment shown, and wires the tabs
 * after that. The fragments are kept in a SparseArray keyed by DateMode ordinal, and both the add
 * step and the show step walk that array. A tab change hides and shows fragments instead of
 * replacing them, so each fragment keeps its state while another mode is on screen.
 */
package com.normezo.bodymeasurements.detailframe

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.FragmentTransaction
import com.normezo.kwatchmanager.component.R
import com.normezo.view.basetitle.BaseTitleActivity
import java.util.HashMap
import unnamed.DateMode

abstract class DetailBaseActivity : BaseTitleActivity() {

    /**
     * Keyed by DateMode ordinal; initFragments fills it, and addAllFragments and showModeFragment
     * read it.
     */
    private val fragments = SparseArray<DetailHomeBaseFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The mode fragments take their dates in their constructors, so the fragment manager
        // cannot remake them from saved state; they are not restored, and fresh ones are added.
        super.onCreate(null)
        setContentView(R.layout.bm_detail_activity_detail_base)
        initFragments()
        setupTabListener()
    }

    fun initFragments() {
        fragments.put(DateMode.DAY.ordinal, createDayFragment())
        fragments.put(DateMode.WEEK.ordinal, createWeekFragment())
        fragments.put(DateMode.MONTH.ordinal, createMonthFragment())
        fragments.put(DateMode.YEAR.ordinal, createYearFragment())

        val ft = supportFragmentManager.beginTransaction()
        // Adding and showing share one commit, so the week, month and year fragments go in already
        // hidden and only the day fragment is visible at first.
        addAllFragments(ft)
            .let { showModeFragment(it, DateMode.DAY) }
            .commit()
    }

    fun setupTabListener() {
        val tabGroup = findCachedView<RadioGroup>(R.id.tab_group)!!
        // Checked ids other than the four tab ids match no branch and are ignored.
        tabGroup.setOnCheckedChangeListener { group, checkedId ->
            when {
                checkedId == R.id.tab_day -> showDateMode(DateMode.DAY)
                checkedId == R.id.tab_week -> showDateMode(DateMode.WEEK)
                checkedId == R.id.tab_month -> showDateMode(DateMode.MONTH)
                checkedId == R.id.tab_year -> showDateMode(DateMode.YEAR)
            }
        }
    }

    /**
     * Returns the same transaction so a caller can chain a show step before committing.
     */
    fun addAllFragments(ft: FragmentTransaction): FragmentTransaction {
        for (index in 0 until fragments.size()) {
            val key = fragments.keyAt(index)
            val item = fragments.valueAt(index)
            ft.add(R.id.content_container, item)
        }
        return ft
    }

    fun showDateMode(dateMode: DateMode) {
        val ft = supportFragmentManager.beginTransaction()
        showModeFragment(ft, dateMode)
            .commit()
    }

    // Hides every fragment, then shows only the one registered for the given mode.
    fun showModeFragment(ft: FragmentTransaction, dateMode: DateMode): FragmentTransaction {
        // Hiding everything first means the fragment shown before is hidden whatever its mode; for
        // example, for WEEK all four are hidden, then only the one stored under WEEK.ordinal is
        // shown.
        for (index in 0 until fragments.size()) {
            val key = fragments.keyAt(index)
            val item = fragments.valueAt(index)
            ft.hide(item)
        }
        for (index in 0 until fragments.size()) {
            val key = fragments.keyAt(index)
            val item = fragments.valueAt(index)
            if (key == dateMode.ordinal) {
                ft.show(item)
            }
        }
        return ft
    }

    abstract fun createDayFragment(): DetailHomeBaseFragment

    abstract fun createWeekFragment(): DetailHomeBaseFragment

    abstract fun createMonthFragment(): DetailHomeBaseFragment

    abstract fun createYearFragment(): DetailHomeBaseFragment

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Looks each id up once and caches it; a null result is stored too, but because null counts as
     * a miss it is looked up again on the next call.
     */
    open fun <T : View> findCachedView(resId: Int): T? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var view = viewCache!![resId]
        if (view == null) {
            view = findViewById<T>(resId)
            viewCache!![resId] = view
        }
        // The cast is unchecked, so asking for the wrong view type fails where the caller uses the
        // result.
        return view as T?
    }
}
