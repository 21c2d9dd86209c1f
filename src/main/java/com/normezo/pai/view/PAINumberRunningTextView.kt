/*
 * Counts a text view up from 0 to a given integer over duration milliseconds; other input is shown
 * as it is.
 */
package com.normezo.pai.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class PAINumberRunningTextView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) :
    AppCompatTextView(context, attr, defStyle) {

    /**
     * Length of the count-up in milliseconds.
     */
    var duration = 800
    /**
     * Integers below this are shown at once without animating.
     */
    var minNum = 1
    private var runningAnimator: ValueAnimator? = null


    fun animateNumber(numStr: String) {
        // Cancels any running count so two animators never write the text at the same time.
        runningAnimator?.cancel()
        runningAnimator = null
        try {
            val num = numStr.toInt()
            if (num < minNum) {
                text = numStr
            } else {
                val valueAnimator = ValueAnimator.ofInt(0, num)
                valueAnimator.duration = duration.toLong()
                valueAnimator.addUpdateListener {
                    val value = it.animatedValue as Int
                    text = value.toString()
                }
                valueAnimator.start()
                runningAnimator = valueAnimator
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            text = numStr
        }
    }


}
