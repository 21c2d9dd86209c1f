/*
 * Hosts the tabbed breath-quality screen for one user. start() packs the user id, time type and
 * time into intent extras. Each tab fragment is built from the user id and its tab position. Once
 * the activity is started, it shows the tab that matches the requested time type and time.
 */
package com.normezo.sleep.ui.breathquality

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.normezo.hmchartui.ui.CommonTabActivity
import com.normezo.hmchartui.ui.CommonTabFragment
import com.normezo.kwatchmanager.component.R
import com.normezo.view.basetitle.BaseTitleActivity

class BreathQualityActivity : CommonTabActivity() {
    companion object {
        fun start(context: Context, userId: String, timeType: Int, time: Long) {
            val intent = Intent(context, BreathQualityActivity::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("time_type", timeType)
            intent.putExtra("time", time)
            context.startActivity(intent)
        }
    }

    override fun createFragment(position: Int): CommonTabFragment {
        // A missing user_id extra becomes an empty string, so the fragment always gets a non-null
        // id.
        return BreathQualityTabFragment.newInstance(intent.getStringExtra("user_id") ?: "", position)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTitleDrawable()
        // launchWhenStarted waits until the activity reaches STARTED before choosing the tab.
        // Without the extras, the time type defaults to 16 and the time to now.
        lifecycleScope.launchWhenStarted {
            showTabWithTime(
                intent.getIntExtra("time_type", 16),
                intent.getLongExtra("time", System.currentTimeMillis())
            )
        }
    }

    override fun getTitleText(): String {
        return getString(R.string.sleep_breath_quality)
    }

    fun setupTitleDrawable() {
        // Zeros mean no drawable on the left, top and bottom, so the beta icon is drawn only after
        // the title text.
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_sleep_breath_quality_beta,
            0
        )
        // Converts 3 dp to whole pixels for the gap between the title text and the icon.
        titleTextView.compoundDrawablePadding = BaseTitleActivity.dpToPx(this, 3.0f).toInt()
    }

    // This screen has no extra fragment.
    override fun createDefaultFragment(): Fragment? {
        return null
    }

}
