/*
 * Shows one read-only row with a name, a clickable value text and an arrow icon that follows the
 * layout direction. Builder collects a NormalItemConfig, and build() hands it to setConfig, which
 * keeps it and renders it. Tapping the value runs the config's valueClick, and validate() asks the
 * config's saveEnabledProvider. setItemValue changes the shown value afterwards.
 */
package com.normezo.bodymeasurements.common.business.add.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.normezo.kwatchmanager.component.R
import kotlinx.android.synthetic.main.bm_common_normal_item_view.view.*
import unnamed.NormalItemConfig
import unnamed.ViewUtils

class NormalItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ItemView(context, attrs) {

    private lateinit var config: NormalItemConfig

    init {
        LayoutInflater.from(context).inflate(R.layout.bm_common_normal_item_view, this)
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun setConfig(config: NormalItemConfig) {
        this.config = config
        render(config)
    }

    fun setItemValue(itemValue: String) {
        // Only the label changes. config.itemValue keeps the builder's value, so a later
        // render(config) shows that value again.
        valueTv.text = itemValue
    }

    fun render(config: NormalItemConfig) {
        nameTv.text = config.itemName
        valueTv.text = config.itemValue
        // The callback is looked up on each tap, so a null valueClick makes the tap do nothing.
        valueTv.setOnClickListener { config.valueClick?.invoke() }

        val rightIc = if (ViewUtils.isRtl())
            R.drawable.bm_common_icon_left_arrow_dark
        else
            R.drawable.bm_common_icon_right_arrow_dark

        moreIv.setImageResource(rightIc)
    }

    override fun validate(): Boolean {
        // With no provider set, the row reports false. This call needs setConfig to have run
        // first, because config is lateinit.
        return config.saveEnabledProvider?.invoke() ?: false
    }


    class Builder(private val context: Context) {

        private val config = NormalItemConfig()

        fun setItemName(itemName: String): Builder {
            config.itemName = itemName
            return this
        }

        fun setItemValue2(itemValue: String): Builder {
            config.itemValue = itemValue
            return this
        }

        fun setSaveEnabledProvider(saveEnable: () -> Boolean): Builder {
            config.saveEnabledProvider = saveEnable
            return this
        }

        fun setValueClick(valueClick: () -> Unit): Builder {
            config.valueClick = valueClick
            return this
        }

        fun build(): NormalItemView {
            return NormalItemView(context).apply {
                setConfig(this@Builder.config)
            }
        }
    }
}
