/*
 * Keeps the area chosen on the selection screen in a SavedStateHandle under "selectedArea", so it
 * survives activity recreation. getSelectedArea returns null until setSelectedArea has been
 * called.
 */
package com.normezo.account.ui.areas;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import unnamed.CountryCode;

public final class SelectAreaViewModel extends ViewModel {
    private final SavedStateHandle savedState;

    public SelectAreaViewModel(SavedStateHandle handle) {
        super();

        // Rejects a null handle with an exception before it is stored.
        Intrinsics.checkNotNullParameter(handle, "handle");
        savedState = handle;
    }

    public final CountryCode getSelectedArea() {
        return ((CountryCode) (this.savedState.get(SELECTED_AREA)));
    }

    public final void setSelectedArea(CountryCode area) {
        this.savedState.set(SELECTED_AREA, area);
    }

    private static final String SELECTED_AREA = "selectedArea";
}
