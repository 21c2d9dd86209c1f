/*
 * Opens a detail screen for one SleepIntroDetailVo. The static start method packs the object into
 * the launching intent as a Serializable extra, and onCreate reads it back and hands it to the
 * view model. After that the activity only reacts to the view model's title and fragment LiveData:
 * it sets the title text and swaps the fragment shown in the container.
 */
package com.normezo.sleep.sleepintrodetail.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.normezo.kwatchmanager.component.R
import com.normezo.sleep.sleepintrodetail.viewmodel.SleepIntroDetailBaseViewModel
import com.normezo.sleep.sleepintrodetail.vo.SleepIntroDetailVo
import com.normezo.view.basetitle.BaseTitleActivity
import unnamed.TimeUtils

/**
 *  Detail page for a sleep intro item; the title and the content fragment come from the view model.
 */
class SleepIntroDetailActivity : BaseTitleActivity() {

    companion object {
        fun start(
            context: Context,
            detail: SleepIntroDetailVo
        ) {
            context.startActivity(
                Intent(context, SleepIntroDetailActivity::class.java).apply {

                    // The key must match the one read in observeViewModel, because the non-null
                    // cast there throws when the extra is missing.
                    putExtra("sleep_intro_detail", detail)

                })
        }
    }

    private val viewModel: SleepIntroDetailBaseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sleep_intro_detail)
        setupTitle()
        observeViewModel()

    }

    private fun setupTitle() {
        // The Long literal 0xFFFFFFFF is opaque white as an ARGB value, and toInt is needed
        // because it exceeds the Int range.
        setStyleDark(TitleStyle.BACK_AND_TITLE, 0xFFFFFFFF.toInt(), true)
        TimeUtils.applyStatusBarStyle(this)
        titleTextView.run {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    private fun observeViewModel() {
        viewModel.setDetailVo(intent.getSerializableExtra("sleep_intro_detail") as SleepIntroDetailVo)

        viewModel.titleData.observe(this, Observer {
            titleTextView.text = it
        })

        viewModel.fragmentData.observe(this, Observer {
            // Each emission runs a new transaction that puts the emitted fragment into
            // fragment_container.
            supportFragmentManager.beginTransaction().run {
                replaceFragment(it, R.id.fragment_container)
                commit()
            }
        })
    }
}
