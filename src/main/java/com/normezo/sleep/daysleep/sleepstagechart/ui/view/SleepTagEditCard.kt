/*
 * Lets the user pick a sleep tag from a list or type a new one, then confirm or cancel through a
 * SelectListener. Tapping a list item either stores it as selectedTag or, for an item of type -1,
 * swaps the list for the manual input layout. Pressing done with text in the field makes a new
 * SleepTag. A duplicate only shows a toast, and anything else is selected, reported and ends input
 * mode. The confirm button sends selectedTag, and resetSelection clears it.
 */
package com.normezo.sleep.daysleep.sleepstagechart.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.normezo.kwatchmanager.component.R
import com.normezo.sleep.daysleep.sleepstagechart.ui.SleepTagListAdapter
import kotlinx.android.synthetic.main.slp_tag_card_layout.view.*
import unnamed.SleepTag
import unnamed.setVisibleOrGone
import unnamed.showToast
import unnamed.track

/**
 * Card containing input EditText and existing tags. The given tags will render in a list as NestRecyclerView is
 * used in this card
 *
 */
class SleepTagEditCard @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private lateinit var counterTv: TextView

    /**
     * Adapter for displaying tag list
     */
    val mAdapter = SleepTagListAdapter(ArrayList())

    /**
     * Holds the tag sent to onConfirm, set by list taps or a newly typed tag. It is null until
     * then and after resetSelection.
     */
    private var selectedTag: SleepTag? = null

    /**
     * Callback to receive events
     */
    private var selectListener: SelectListener? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.slp_tag_card_layout, this, true)

        tagRV.adapter = mAdapter
        tagRV.setIntercept(true)

        confirmTv.setOnClickListener {
            selectListener?.onConfirm(selectedTag)
        }

        selCancelTv.setOnClickListener {
            selectListener?.onCancel()
        }

        // This must run before setupInputField, which writes counterTv; otherwise the lateinit
        // field throws UninitializedPropertyAccessException.
        counterTv = findViewById(R.id.counterTv)

        setupInputField()

        mAdapter.setListener {
            // A null item has no type, so it falls to the else branch and clears selectedTag.
            if(it?.type == -1){
                setInputMode(true)
                track("DETAIL_TAP_DIY_CLICK")
            }else{
                selectedTag = it
            }
        }

        cancelTv.run {
            setOnClickListener {
                setInputMode(false)
            }
        }

        manualLayout.run {
            isFocusable = true
            isFocusableInTouchMode = true
        }

    }

    /**
     * @see [SleepTagListAdapter.setTags]
     */
    fun setData(data: List<SleepTag>) = mAdapter.setTags(data)

    fun setSelectListener(listener: SelectListener) {
        selectListener = listener
    }

    private fun setupInputField() {
        // Starts at 0/6 to match the empty field before any edit fires the watcher.
        counterTv.text = "0/6"
        val editText = inputEt
        editText.addTextChangedListener(CounterTextWatcher(editText, this))
        editText.setOnEditorActionListener(ManualInputActionListener(editText, this))
    }

    /**
     * Show the input mode
     *
     * @param showInput If true, show the input UI. Otherwise hide them.
     */
    fun setInputMode(showInput: Boolean) {
        manualLayout.setVisibleOrGone(showInput)
        selectView.setVisibleOrGone(!showInput)
        val editText = inputEt
        // Focus is requested in both modes. Only the keyboard call differs: it is shown for input
        // and hidden with the field's window token otherwise.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        if (showInput) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(inputEt, 0)
        } else {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(inputEt.windowToken, 0)
        }
    }

    /**
     * Clears both the card's selection and the adapter's, so a later confirm passes null until a
     * new tag is chosen.
     */
    fun resetSelection() {
        selectedTag = null
        mAdapter.clearSelection()
    }

    interface SelectListener {
        fun onCancel()

        fun onConfirm(tag: SleepTag?)

        fun onTagAdded(tag: SleepTag?)
    }

    /**
     * Acts only on IME_ACTION_DONE with non-empty text. Other actions and empty input change
     * nothing.
     */
    private class ManualInputActionListener(private val editText: EditText, private val card: SleepTagEditCard)
        : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (editText.inputEt.text.toString().isNotEmpty()) {
                    val input = editText.inputEt.text.toString()
                    // The typed tag gets 0 and true as its other arguments. containsTag then
                    // decides whether the adapter already counts it as present.
                    val tag = SleepTag(input, 0, true)
                    if (card.mAdapter.containsTag(tag)) {
                        // Tag already in list. Show Toast
                        showToast(editText.context, editText.context.getString(R.string.slp_tag_exist))
                    } else {
                        card.mAdapter.select(tag)
                        // The listener hears of the tag after the adapter has selected it, so it
                        // sees the list already updated.
                        card.selectListener?.onTagAdded(tag)
                        // Clearing the text fires CounterTextWatcher, so the counter falls back to
                        // 0/6.
                        editText.inputEt.setText("")
                        card.selectedTag = tag
                        card.setInputMode(false)
                    }
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling for
            // it still runs.
            return false
        }

    }

    private class CounterTextWatcher(private val editText: EditText, private val card: SleepTagEditCard)
        : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Recomputed after every edit from the current text length. For example, typing "deep"
            // shows 4/6, and the 6 is fixed text.
            card.counterTv.text = "${editText.inputEt.text.toString().length}/6"
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

}
