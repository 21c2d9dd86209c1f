/*
 * Declares what the guardian details view must offer. setGuardianData hands it the terminal, the
 * selected guardian, a test flag, a group position and a task id. Each action method returns an
 * Observable of the QueryWatcherListResult.Data that action concerns, and permission results and
 * back presses are forwarded through the last two methods.
 */
package com.normezo.kwatchmanager.ui.guardiandetails;

import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;

import io.reactivex.Observable;

public interface GuardianDetailsViewDelegate extends ViewDelegate {

    void setGuardianData(Terminal currentTerminal, QueryWatcherListResult.Data currentChilrenCareUser,boolean isTest, int groupPosition, String taskid);

    Observable<QueryWatcherListResult.Data> unBindSelf();

    Observable<QueryWatcherListResult.Data> unBindAll();

    Observable<QueryWatcherListResult.Data> updateContactInfo();

    Observable<QueryWatcherListResult.Data> deleteContactInfo();

    Observable<QueryWatcherListResult.Data>  addGuardianInfo();

    Observable<QueryWatcherListResult.Data>  updateGuardianInfo();

    Observable<QueryWatcherListResult.Data>  kickChilerenCareUser();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void backPressed();
}
