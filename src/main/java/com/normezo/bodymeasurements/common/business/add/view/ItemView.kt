package com.normezo.bodymeasurements.common.business.add.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base row view. Its validate() reports false unless a subclass overrides it with its own check.
 */
open class ItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?

) : FrameLayout(context, attrs) {

    open fun validate(): Boolean {
        return false
    }
}
