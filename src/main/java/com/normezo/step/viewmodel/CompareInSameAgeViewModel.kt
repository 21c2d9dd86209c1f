package com.normezo.step.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.StepWithIndex

/**
 * Shared by the steps screen and its pages for the same-age comparison: the tab chosen, which is
 * also the pages' cue to hand in their steps again, and the steps of the page shown.
 */
class CompareInSameAgeViewModel : ViewModel() {
    private val selectedTab = MutableLiveData<Int>()
    private val compareData = MutableLiveData<StepWithIndex>()

    fun getSelectedTab(): MutableLiveData<Int> = selectedTab

    fun refreshEvent(): LiveData<Int> = selectedTab

    fun compareData(): MutableLiveData<StepWithIndex> = compareData
}
