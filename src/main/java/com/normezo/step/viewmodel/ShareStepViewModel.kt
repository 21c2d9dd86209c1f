package com.normezo.step.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.TimeIndex2

/**
 * Shared by the steps screen and its chart pages: the tab and page shown, the page asked to share,
 * and whether the share button shows. The screen reads them as selected tab, share request and
 * share visibility, the pages as current index, share index and share button visibility.
 */
class ShareStepViewModel : ViewModel() {
    private val selectedTab = MutableLiveData<TimeIndex2>()
    private val shareRequest = MutableLiveData<TimeIndex2>()
    private val shareVisibility = MutableLiveData<Int>()

    fun getSelectedTab(): MutableLiveData<TimeIndex2> = selectedTab

    fun currentIndex(): MutableLiveData<TimeIndex2> = selectedTab

    fun getShareRequest(): MutableLiveData<TimeIndex2> = shareRequest

    fun shareIndex(): MutableLiveData<TimeIndex2> = shareRequest

    fun getShareVisibility(): MutableLiveData<Int> = shareVisibility

    fun shareButtonVisibility(): MutableLiveData<Int> = shareVisibility
}
