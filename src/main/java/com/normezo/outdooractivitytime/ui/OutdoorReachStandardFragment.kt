/*
 * Shows or hides a reach-standard card for the outdoor time that the hosting OutdoorActivity is
 * displaying. It observes outdoorLiveData from a CompareInSameAgeViewModel shared through Koin. It
 * acts only on updates whose index matches the activity's current time index, so results for
 * another period are dropped. A positive value under time type 16 shows the card with one of two
 * image-and-text pairs, chosen by a threshold of 120. Any other matching update hides the card.
 */
package com.normezo.outdooractivitytime.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.normezo.kwatchmanager.component.R
import com.normezo.outdooractivitytime.viewmodel.CompareInSameAgeViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OutdoorReachStandardFragment : Fragment(R.layout.fragment_outdoor_reach_standard) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shared with the hosting activity
        val viewmodel by sharedViewModel<CompareInSameAgeViewModel>()
        viewmodel.outdoorLiveData.observe(viewLifecycleOwner, Observer {
            val activity = this@OutdoorReachStandardFragment.activity
            // Outside an OutdoorActivity no time index can be read, so every update is ignored and
            // the card keeps whatever visibility it already had.
            if (activity is OutdoorActivity) {
                val timeIndex = activity.getCurrentTimeIndex()
                val index = it.index
                if (index.isEqual(timeIndex)) {
                    val group = requireView().findViewById<ConstraintLayout>(R.id.layout_root)
                    if (it.index.timeType == 16 && it.value > 0) {
                        group.visibility = View.VISIBLE
                        // Example: a value of 120 gives the reached image and text, while 119
                        // gives the not-reached pair. A value of 0 never gets here because it
                        // hides the card instead.
                        if (it.value >= 120) {
                            requireView().findViewById<ImageView>(R.id.iv_standard)
                                .setImageResource(R.drawable.outdoor_reach_standard)
                            requireView().findViewById<android.widget.TextView>(R.id.text_standard).text =
                                getString(R.string.outdoor_reach_standard)
                        } else {
                            requireView().findViewById<ImageView>(R.id.iv_standard)
                                .setImageResource(R.drawable.outdoor_not_reach_standard)
                            requireView().findViewById<android.widget.TextView>(R.id.text_standard).text =
                                getString(R.string.outdoor_not_reach_standard)
                        }
                    } else {
                        group.visibility = View.GONE
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
