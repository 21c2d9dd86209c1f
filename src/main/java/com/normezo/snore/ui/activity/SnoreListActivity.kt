/*
 * Hosts a SnoreListFragment for one day: start() puts a Date into the launching intent, and
 * onCreate reads it back under the same key and adds the fragment into R.id.content beneath a dark
 * back-and-title bar.
 */
package com.normezo.snore.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.normezo.kwatchmanager.component.R
import com.normezo.snore.ui.fragment.SnoreListFragment
import com.normezo.view.basetitle.BaseTitleActivity
import java.util.Date

class SnoreListActivity : BaseTitleActivity() {

    /**
     * Adds rather than replaces, so each call stacks another fragment inside R.id.content.
     */
    fun addFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            add(R.id.content, fragment)
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_snore_list_layout)

        setStyleTitleDark(
            BaseTitleActivity.TitleStyle.BACK_AND_TITLE,
            Color.WHITE,
            getString(R.string.snore_list_title),
            true
        )

        setTitleTextColor(Color.BLACK)


        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            addFragment(SnoreListFragment.newInstance(intent.getSerializableExtra("day_time_date_key") as Date))
        }
    }

    companion object {
        /**
         * Does nothing when context is null.
         */
        fun start(context: Context?, dayTime: Date) {
            context?.run {
                startActivity(Intent(this, SnoreListActivity::class.java).apply {
                    putExtra("day_time_date_key", dayTime)
                })
            }
        }
    }
}
