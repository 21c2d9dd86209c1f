/*
 * Shows one editable measurement row: a name label, a text field whose hint is the unit, and an
 * arrow icon that follows the layout direction. Builder fills an EditItemConfig, and build()
 * creates the view and passes that config to setConfig, which stores it and renders it. validate()
 * later runs the config's validator on the current text. The view must be made through Builder,
 * because validate() reads editItemConfig and only setConfig assigns it.
 */
package com.normezo.bodymeasurements.common.business.add.view

import android.content.Context
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.normezo.kwatchmanager.component.R
import kotlinx.android.synthetic.main.bm_common_edit_item_view.view.*
import unnamed.EditItemConfig
import unnamed.EditTextWatcher
import unnamed.ViewUtils

class EditItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ItemView(context, attrs) {

    private lateinit var editItemConfig: EditItemConfig

    init {
        // Inflating with this view as the root attaches the layout's children here, so nameTv,
        // editText and moreIv exist before render runs.
        LayoutInflater.from(context).inflate(R.layout.bm_common_edit_item_view, this)
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun setConfig(config: EditItemConfig) {
        editItemConfig = config
        render(config)
    }

    fun render(config: EditItemConfig) {
        nameTv.text = config.itemName
        editText.hint = config.itemUnit
        // With inputType 0 only the ten digits can be typed, so minus signs and decimal points are
        // rejected. Any other value keeps the field's default key listener.
        if (config.inputType == 0) editText.keyListener = DigitsKeyListener.getInstance("0123456789")

        // The watcher reports finished input and can rewrite the text and cursor position
        editText.addTextChangedListener(EditTextWatcher({ config.inputFinished?.invoke(it) }, { text, selection ->
            editText.setText(text)
            editText.setSelection(selection)
        }, config.inputType))

        // In right-to-left layouts the left arrow is used, so the icon points toward the row's
        // trailing edge.
        val rightIc = if (ViewUtils.isRtl())
            R.drawable.bm_common_icon_left_arrow_dark
        else
            R.drawable.bm_common_icon_right_arrow_dark

        moreIv.setImageResource(rightIc)
    }

    override fun validate(): Boolean {
        val s = editText.text.toString()
        // A missing validator counts as invalid. For example, with no validator set and the text
        // "72", this returns false.
        return editItemConfig.validator?.invoke(s) ?: false
    }

    class Builder(private val context: Context) {

        private val config = EditItemConfig()

        fun setItemName(itemName: String): Builder {
            config.itemName = itemName
            return this
        }

        fun setItemUnit(itemUnit: String): Builder {
            config.itemUnit = itemUnit
            return this
        }

        fun setInputType(inputType: Int): Builder {
            config.inputType = inputType
            return this
        }

        fun setInputFinishedListener(inputFinished: (String) -> Unit): Builder {
            config.inputFinished = inputFinished
            return this
        }

        fun setValidator(checkValid: (String) -> Boolean): Builder {
            config.validator = checkValid
            return this
        }

        fun build(): EditItemView {
            return EditItemView(context).apply {
                setConfig(this@Builder.config)
            }
        }
    }
}
