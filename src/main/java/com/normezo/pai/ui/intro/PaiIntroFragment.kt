/*
 * Shows the PAI intro layout and opens an external page when the question row is tapped. The
 * navigator is resolved from Koin only on its first use. Each tap collects the navigator's URL
 * flow in lifecycleScope and opens every URL it emits.
 */
package com.normezo.pai.ui.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.normezo.kwatchmanager.component.R
import com.normezo.pai.navigate.ExternalUrlNavigator
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.AppUtils

class PaiIntroFragment : Fragment(), View.OnClickListener {

    private lateinit var questionView: View

    /**
     * Lazy, so the Koin lookup happens on the first tap rather than at construction.
     */
    private val iIntroDetail: ExternalUrlNavigator by lazy {
        AppUtils.getPaiDefinition(AppUtils.getKoin(this))
            .get<ExternalUrlNavigator>(ExternalUrlNavigator::class, null, null)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_pai_question -> {
                // Returns early when the fragment is detached, since openUrl needs a context.
                val context = context ?: return
                // Each tap launches a new collector, which is cancelled with the fragment's
                // lifecycle.
                lifecycleScope.launch {
                    iIntroDetail.urlFlow().collect {
                        iIntroDetail.openUrl(context, it)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pai_fragment_intro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // questionView is assigned only here, so reading it before onViewCreated throws.
        questionView = view.findViewById(R.id.ll_pai_question)
        questionView.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
