package com.normezo.kwatchmanager.ui.addContact;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;

import io.reactivex.Observable;

/**
 * View side of the contact screen: each stream emits the contact the user saved, added, deleted,
 * unbound or removed; the screen hands in the watch, the contact and the phone book's numbers.
 */
public interface AddContactViewDelegate extends ViewDelegate {

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    void setData(Terminal terminal, QueryWatcherListResult.Data data, boolean hasOtherGuardian);

    Observable<QueryWatcherListResult.Data> updateContactInfo();

    Observable<QueryWatcherListResult.Data> addGuardianInfo();

    Observable<QueryWatcherListResult.Data> deleteContactInfo();

    Observable<QueryWatcherListResult.Data> unBindSelf();

    Observable<QueryWatcherListResult.Data> kickChilerenCareUser();

    void setPhoneData(String listPhone, String listShortPhone);
}
