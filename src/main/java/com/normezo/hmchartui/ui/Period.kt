package com.normezo.hmchartui.ui

import androidx.annotation.IntDef

/** The tab periods of the chart screens: 16 day, 17 week, 18 month, 19 year. */
@IntDef(16, 17, 18, 19)
@Retention(AnnotationRetention.SOURCE)
annotation class Period
