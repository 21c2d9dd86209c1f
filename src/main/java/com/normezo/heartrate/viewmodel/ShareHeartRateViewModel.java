/*
 * Holds the DateSelection to share in a MutableLiveData owned by this ViewModel; callers post and
 * observe it through the public field or getShareLiveData.
 */
package com.normezo.heartrate.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.DateSelection;

public final class ShareHeartRateViewModel extends ViewModel {

    public final MutableLiveData<DateSelection> shareLiveData;

    public ShareHeartRateViewModel() {
        new MutableLiveData<>();
        new MutableLiveData<>();
        shareLiveData = new MutableLiveData<>();
    }

    public final MutableLiveData<DateSelection> getShareLiveData() {
        return shareLiveData;
    }
}
