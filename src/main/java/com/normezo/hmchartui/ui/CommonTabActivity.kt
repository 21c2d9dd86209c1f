/*
 * Hosts four period tabs keyed 16 to 19, each backed by a fragment from createFragment, plus an
 * optional extra fragment from createDefaultFragment. onCreate sets the layout and title, then
 * builds the tabs. All four fragments go into one container in a single transaction, with only tab
 * 16 visible. The radio group switches which fragment is shown and calls onTabSelected.
 * showTabWithTime selects a tab by clicking its button, then scrolls that tab's fragment to a
 * time.
 */
package com.normezo.hmchartui.ui

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.normezo.kwatchmanager.component.R
import com.normezo.view.basetitle.BaseTitleActivity

abstract class CommonTabActivity: BaseTitleActivity(){

    private val fragments:SparseArray<Fragment> = SparseArray()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_tab)
        setStyleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE,Color.parseColor("#f8f8f8"),true)

        getTitleTextView().apply {
            text = getTitleText()
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP,18f)
        }

        setupTabs()
    }

    fun getFragments():SparseArray<Fragment> =fragments

    abstract fun getTitleText():String

    private fun setupTabs() {


        // Clearing first leaves the array holding only the four instances added below.
        fragments.clear()
        fragments.put(16, createFragment(16))
        fragments.put(17, createFragment(17))
        fragments.put(18, createFragment(18))
        fragments.put(19, createFragment(19))
        supportFragmentManager.beginTransaction().also {
            // Fragments restored by the manager are removed so the containers hold only the new ones.
            for (restored in supportFragmentManager.fragments) {
                if (restored.id == R.id.frame_container || restored.id == R.id.frame_container_no_slide) it.remove(restored)
            }
            addAllFragments(it)
            showOnlyTab(it, 16)
        }.commit()

        // The listener runs for user taps and for performClick calls from showTabWithTime; unknown
        // ids are ignored.
        findCachedView<RadioGroup>(R.id.tab_group)!!.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.tab_day -> {
                    showTab(16)
                    onTabSelected(16)
                }
                R.id.tab_week -> {
                    showTab(17)
                    onTabSelected(17)
                }
                R.id.tab_month -> {
                    showTab(18)
                    onTabSelected(18)
                }
                R.id.tab_year -> {
                    showTab(19)
                    onTabSelected(19)
                }
            }
        }

        val fragment = createDefaultFragment()
        fragment?.let {
            // The default fragment goes into the separate no-slide container, outside the tab
            // switching.
            supportFragmentManager.beginTransaction().add(R.id.frame_container_no_slide,fragment).commit()
        }
    }

    open fun onTabSelected(periodDay: Int) {

    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Lookups are memoized per id. A null result is stored but looked up again next time, because
     * only a non-null cached view returns early. The cast to T is unchecked.
     */
    fun <T : View?> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view != null) {
            return view as T
        }
        view = findViewById<View?>(id)
        viewCache!![id] = view
        return view as T
    }

    fun showTabWithTime(tabId:Int,beginTime:Long){
        try {
            when(tabId){
                // Clicking the radio button fires the group listener, which shows the tab before
                // the scroll below runs.
                16 ->findCachedView<RadioButton>(R.id.tab_day)!!.performClick()
                17 ->findCachedView<RadioButton>(R.id.tab_week)!!.performClick()
                18 ->findCachedView<RadioButton>(R.id.tab_month)!!.performClick()
                19 ->findCachedView<RadioButton>(R.id.tab_year)!!.performClick()
            }
            (fragments[tabId] as CommonTabFragment).scrollToDate(beginTime)
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }
    }

    /**
     * Hides every tab fragment except tabId and shows that one, all within the given transaction,
     * which the caller commits.
     */
    private fun showOnlyTab(transaction: FragmentTransaction, @Period tabId: Int): FragmentTransaction {
        for (i in 0 until fragments.size()) {
            val key = fragments.keyAt(i)
            val value = fragments.valueAt(i)
            if (key != tabId) {
                transaction.hide(value)
            } else {
                transaction.show(value)
            }
        }
        return transaction
    }

    private fun addAllFragments(transaction: FragmentTransaction): FragmentTransaction {

        for(i in 0 until fragments.size()){
            val key = fragments.keyAt(i)
            val value = fragments.valueAt(i)
            // All fragments share frame_container, so visibility rather than replacement decides
            // which one is on screen.
            transaction.add(R.id.frame_container, value)
        }
        return transaction
    }

    abstract fun createDefaultFragment(): Fragment?

    private fun showTab(@Period tabId: Int) {
        showOnlyTab(supportFragmentManager.beginTransaction(), tabId).commit()
    }

    abstract fun createFragment(period:Int):CommonTabFragment
}
