package com.normezo.kwatchmanager.ui.guardiandetails;

import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;

import io.reactivex.Observable;

/**
 * A guardian's or contact's entry on one watch. Each call emits true when the server took it.
 */
public interface GuardianDetailsModel extends Model {

    Observable<Boolean> addContact(QueryWatcherListResult.Data addContactInfo, String terminalId);

    Observable<Boolean> deleteContact(QueryWatcherListResult.Data deleteContactInfo, String terminalId);

    Observable<Boolean> kickChilerenCareUser(QueryWatcherListResult.Data data, String terminalid);

    Observable<Boolean> resetTerminal(String terminalid);

    Observable<Boolean> unBindSelf(QueryWatcherListResult.Data kickSelf, String terminalid);

    Observable<Boolean> updateContactInfo(QueryWatcherListResult.Data updateContactInfo, String terminalId);

    Observable<Boolean> updateGuadianInfo(QueryWatcherListResult.Data data);
}
