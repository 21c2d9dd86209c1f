/*
 * Contract for the server requests behind the caretaker screen. Every call takes the terminal id
 * and emits its outcome as an Observable: a success flag for most calls, the numeric result code
 * for addContact, and the phonebook numbers for queryChilerenPhonebook.
 */
package com.normezo.kwatchmanager.ui.addContact;

import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;

import java.util.List;

import io.reactivex.Observable;

public interface AddContactModel extends Model {

    Observable<Boolean> updateContactInfo(QueryWatcherListResult.Data guardian, String terminalId);

    Observable<Integer> addContact(QueryWatcherListResult.Data guardian, String terminalId);

    Observable<Boolean> deleteContact(QueryWatcherListResult.Data guardian, String terminalId);

    Observable<Boolean> unBindSelf(QueryWatcherListResult.Data data, String terminalId);

    Observable<Boolean> kickChilerenCareUser(QueryWatcherListResult.Data data, String terminalId);
    Observable<List<String>> queryChilerenPhonebook(String terminalId);

}
