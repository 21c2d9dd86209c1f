/*
 * Builds the PAI detail screen: onCreate sets the layout, styles the title bar, watches two
 * online-state LiveData values from the injected IPaiDevice, and fills seven layout containers
 * with fragments. The first observer shows a custom toast whenever its value becomes true. The
 * second records an analytics count event when its value is true. The layout must be set first,
 * because the title bar and every fragment container come from it.
 */
package com.normezo.pai.ui.uicase

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.normezo.kwatchmanager.component.R
import com.normezo.mifit.analytics.Analytics
import com.normezo.mifit.analytics.builder.CountEventBuilder
import com.normezo.pai.ui.detail.FitnessAgeFragment
import com.normezo.pai.ui.heartrate.PaiDayHeartRateFragment
import com.normezo.pai.ui.heartrate.PaiNoHeartRateFragment
import com.normezo.pai.ui.history.PAIHistoryFragment
import com.normezo.pai.ui.hrsetting.HeartRateSettingFragment
import com.normezo.pai.ui.intro.PaiIntroFragment
import com.normezo.pai.ui.sporthint.PaiSportHintFragment
import com.normezo.view.basetitle.BaseTitleActivity
import org.koin.android.ext.android.inject
import unnamed.CustomToast2
import unnamed.IPaiDevice

class PaiDetailActivity : BaseTitleActivity() {

    /**
     * Resolved lazily by Koin on first access, which happens in onCreate.
     */
    val ipaiDevice: IPaiDevice by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setupTitleBar and the fragment transaction, because the containers
        // those calls use exist only in this layout.
        setContentView(R.layout.activity_pai_pai_detail)
        setupTitleBar()
        // The observer is tied to this activity's lifecycle, so it receives values only while the
        // activity is started, and a false value does nothing.
        ipaiDevice.onlineState().observe(this, Observer<Boolean> { isOnline ->
            if (isOnline) {
                // Custom toast: the layout's first child is the message text view
                val message = resources.getString(R.string.pai_not_support_toast)
                val toast = CustomToast2(this)
                val group = View.inflate(this, R.layout.pai_custom_toast, null) as ViewGroup
                val textView = group.getChildAt(0) as TextView
                textView.text = message
                textView.gravity = Gravity.CENTER
                toast.view = group
                toast.duration = Toast.LENGTH_SHORT
                toast.show()
            }
        })
        ipaiDevice.getOnlineStateFor(this).observe(this, Observer<Boolean> { isOnline ->
            if (isOnline) {
                // This adds one count event, with extra "tp" set to "guide", for each true value
                // delivered.
                Analytics.recordEvent(CountEventBuilder("SPORT_PAI_V").addExtra("tp", "guide"))
            }
        })

        // All seven containers are filled in one commit. Because replace is used, a recreated
        // activity swaps in new fragments instead of stacking them, and each fragment can be found
        // again by its tag.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_history, PAIHistoryFragment(), "PaiHistoryFragment")
            .replace(R.id.fl_hrsetting, HeartRateSettingFragment(), HeartRateSettingFragment::class.java.simpleName)
            .replace(R.id.fl_sporthint, PaiSportHintFragment(), PaiSportHintFragment::class.java.simpleName)
            .replace(R.id.fl_dayhr, PaiDayHeartRateFragment(), PaiDayHeartRateFragment::class.java.simpleName)
            .replace(R.id.fl_daynohr, PaiNoHeartRateFragment(), PaiNoHeartRateFragment::class.java.simpleName)
            .replace(R.id.fl_fitnessage, FitnessAgeFragment(), FitnessAgeFragment::class.java.simpleName)
            .replace(R.id.fl_intro, PaiIntroFragment(), PaiIntroFragment::class.java.simpleName)
            .commit()
    }

    fun setupTitleBar() {
        setStyleTitleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE, Color.WHITE, getString(R.string.pai_pai_name), false)
        // The size, color and icon changes below come after setStyleTitleDark, so they are applied
        // over what that call set.
        this.titleTextView.apply {
            textSize = 17f
        }
        setTitleTextColor(Color.BLACK)
        setLeftImageWithColorRes(R.drawable.arrow_back_black, android.R.color.black)
    }
}
