package com.normezo.android.vo

/** The state of a load or upload that a screen shows. */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
