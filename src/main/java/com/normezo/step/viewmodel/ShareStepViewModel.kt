package com.normezo.step.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.TimeTabPosition

/**
 * Shared by the steps screen and its chart pages: the tab and page shown, the page asked to share,
 * and whether the share button shows. The screen reads them as selected tab, share request and
 * share visibility, the pages as current index, share index and share button visibility.
 */
class ShareStepViewModel : ViewModel() {
    private val selectedTab = MutableLiveData<TimeTabPosition>()
    private val shareRequest = MutableLiveData<TimeTabPosition>()
    private val shareVisibility = MutableLiveData<Int>()

    fun getSelectedTab(): MutableLiveData<TimeTabPosition> = selectedTab

    fun currentIndex(): MutableLiveData<TimeTabPosition> = selectedTab

    fun getShareRequest(): MutableLiveData<TimeTabPosition> = shareRequest

    fun shareIndex(): MutableLiveData<TimeTabPosition> = shareRequest

    fun getShareVisibility(): MutableLiveData<Int> = shareVisibility

    fun shareButtonVisibility(): MutableLiveData<Int> = shareVisibility
}
