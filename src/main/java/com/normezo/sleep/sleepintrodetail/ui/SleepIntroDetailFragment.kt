package com.normezo.sleep.sleepintrodetail.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.kwatchmanager.component.R
import com.normezo.sleep.sleepintrodetail.adapter.SleepIntroAdapter
import com.normezo.sleep.sleepintrodetail.viewmodel.SleepIntroDetailViewModel
import com.normezo.sleep.sleepintrodetail.vo.SleepIntroDetailVo

/**
 * The body of a sleep intro page: the night's value with its unit and label, the caption, the
 * item's sections, the personal note and the references.
 */
class SleepIntroDetailFragment : Fragment(R.layout.fragment_sleep_intro_detail) {
    companion object {
        fun create(detail: SleepIntroDetailVo): SleepIntroDetailFragment {
            return SleepIntroDetailFragment().apply {
                arguments = Bundle().apply { putSerializable("sleep_intro_detail", detail) }
            }
        }
    }

    private val viewModel: SleepIntroDetailViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = SleepIntroAdapter()
        view.findViewById<RecyclerView>(R.id.intro_sections)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        viewModel.valueParts.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.intro_value)!!.text = it.getOrNull(0) ?: ""
            view.findViewById<TextView>(R.id.intro_unit)!!.text = it.getOrNull(1) ?: ""
        }
        viewModel.labelRes.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.intro_label)!!.text = if (it != null && it != 0) getString(it) else ""
        }
        viewModel.caption.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.intro_caption)!!.text = it }
        viewModel.note.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.intro_note)!!.text = it }
        viewModel.references.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.intro_references)!!.text = it }
        viewModel.sections.observe(viewLifecycleOwner) { adapter.setItems(it) }
        (arguments?.getSerializable("sleep_intro_detail") as? SleepIntroDetailVo)?.let { viewModel.setDetail(it) }
    }
}
